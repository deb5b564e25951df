package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Any of the three tracks may be null when the payload omits it.
 */
data class CoBrowseParticipantWebRTCTracksMeta(
    @get:JsonProperty("audio")
    val audio: CoBrowseParticipantWebRTCTrackMeta? = null,
    @get:JsonProperty("video")
    val video: CoBrowseParticipantWebRTCTrackMeta? = null,
    @get:JsonProperty("screen")
    val screen: CoBrowseParticipantWebRTCTrackMeta? = null,
)
