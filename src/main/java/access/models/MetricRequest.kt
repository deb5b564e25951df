/*
 * Carries a metric value, string tags and a sample rate for Jackson; every field defaults to null,
 * so callers may set any subset.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MetricRequest(
    @get:JsonProperty("value")
    val value: Int? = null,
    @get:JsonProperty("tags")
    val tags: Map<String, String>? = null,
    @get:JsonProperty("sampleRate")
    val sampleRate: Double? = null,
)
