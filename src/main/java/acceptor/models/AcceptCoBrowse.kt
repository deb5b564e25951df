package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request body naming the co-browse to accept by its coBrowseId.
 */
data class AcceptCoBrowse(
    @get:JsonProperty("coBrowseId")
    val coBrowseId: String
)
