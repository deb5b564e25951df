/*
 * Carries one co-browse id, which Jackson serializes under the key coBrowseId.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class DeclineCoBrowse(
    @get:JsonProperty("coBrowseId")
    val coBrowseId: String
)
