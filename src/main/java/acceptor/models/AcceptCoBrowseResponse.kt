package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Answer to an accepted co-browse, carrying the URL of its WebRTC call.
 */
data class AcceptCoBrowseResponse(
    @get:JsonProperty("coBrowseId")
    val coBrowseId: String,
    @get:JsonProperty("webRTCURL")
    val webRTCURL: String
)
