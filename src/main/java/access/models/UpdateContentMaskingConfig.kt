/*
 * Carries a content masking settings update for Jackson to serialize.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so callers can name only the values they set.
 */
data class UpdateContentMaskingConfig (
    @get:JsonProperty("enabled")
    val enabled: Boolean? = null,

    @get:JsonProperty("maskAllInputs")
    val maskAllInputs: Boolean? = null,

    @get:JsonProperty("blockSelectors")
    val blockSelectors: List<String>? = null,

    @get:JsonProperty("maskSelectors")
    val maskSelectors: List<String>? = null
)
