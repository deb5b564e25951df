package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null; urlOptions holds image format and quality for canvas snapshots.
 */
data class CanvasConfig(
    @get:JsonProperty("enabled")
    val enabled: Boolean? = null,
    @get:JsonProperty("samplingInterval")
    val samplingInterval: Int? = null,
    @get:JsonProperty("urlOptions")
    val urlOptions: URLOptionsConfig? = null
)
