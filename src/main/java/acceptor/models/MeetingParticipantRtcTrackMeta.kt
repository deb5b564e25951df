/*
 * Holds one track's required state string, with optional blocked and off details.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both detail objects default to null, so a track may carry either, both or neither.
 */
data class MeetingParticipantRtcTrackMeta(
    @get:JsonProperty("state") val state: String,
    @get:JsonProperty("blocked") val blocked: MeetingParticipantRtcTrackMetaBlocked? = null,
    @get:JsonProperty("off") val off: MeetingParticipantRtcTrackMetaOff? = null,
)
