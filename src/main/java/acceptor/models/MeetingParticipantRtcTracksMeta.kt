/*
 * Groups optional track metadata for audio, video and screen; each defaults to null, so readers
 * must null-check before using a track.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingParticipantRtcTracksMeta(
    @get:JsonProperty("audio")
    val audio: MeetingParticipantRtcTrackMeta? = null,

    @get:JsonProperty("video")
    val video: MeetingParticipantRtcTrackMeta? = null,

    @get:JsonProperty("screen")
    val screen: MeetingParticipantRtcTrackMeta? = null
)
