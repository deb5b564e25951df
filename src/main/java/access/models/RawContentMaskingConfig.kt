/*
 * Holds content-masking settings as Jackson-mapped JSON fields.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field defaults to null, so an unset option stays distinct from false or an empty list.
 */
data class RawContentMaskingConfig(
    @get:JsonProperty("enabled")
    val enabled: Boolean? = null,

    @get:JsonProperty("maskAllInputs")
    val maskAllInputs: Boolean? = null,

    @get:JsonProperty("blockSelectors")
    val blockSelectors: List<String>? = null,

    @get:JsonProperty("maskSelectors")
    val maskSelectors: List<String>? = null,

    @get:JsonProperty("whiteListDeleteSelectors")
    val whiteListDeleteSelectors: List<String>? = null,
)
