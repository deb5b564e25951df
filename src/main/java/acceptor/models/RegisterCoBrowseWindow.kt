/*
 * Wraps a single required, non-null coBrowseId string for JSON exchange.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterCoBrowseWindow(
    @get:JsonProperty("coBrowseId")
    val coBrowseId: String
)
