/*
 * Groups a nullable enabled flag, sampling interval and nested URL options, which Jackson
 * serializes under the property names given.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields default to null, so any of them may be omitted when constructing.
 */
data class RawCanvasConfig(@get:JsonProperty("enabled") val enabled: Boolean? = null,
                           @get:JsonProperty("samplingInterval") val samplingInterval: Int? = null,
                           @get:JsonProperty("urlOptions") val urlOptions: RawUrlOptionsConfig? = null)
