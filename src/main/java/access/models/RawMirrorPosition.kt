/*
 * Pairs optional vertical and horizontal placement strings, each null when absent, under fixed
 * JSON keys.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawMirrorPosition(
    @get:JsonProperty("vertical") val vertical: String? = null,
    @get:JsonProperty("horizontal") val horizontal: String? = null
)
