/*
 * Describes one WebRTC track by a required state string, with blocked and off details left null
 * unless supplied.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CoBrowseParticipantWebRTCTrackMeta(
    @get:JsonProperty("state")
    val state: String,
    @get:JsonProperty("blocked")
    val blocked: CoBrowseParticipantWebRTCTrackMetaBlocked? = null,
    @get:JsonProperty("off")
    val off: CoBrowseParticipantWebRTCTrackMetaOff? = null,
)
