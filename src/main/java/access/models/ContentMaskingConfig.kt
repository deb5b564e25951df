package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Content masking settings; every field is nullable with a null default.
 */
data class ContentMaskingConfig(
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
