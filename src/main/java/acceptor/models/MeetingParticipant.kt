/*
 * Describes one meeting participant for Jackson, with each JSON key fixed on the generated getter;
 * per-track media details nest in an optional rtcTracksMeta.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The first nine properties must be supplied; the last five default to null. The explicit key
 * keeps isConnected from being written as connected.
 */
data class MeetingParticipant(
    @get:JsonProperty("id") val id: String,
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("type") val type: String,
    @get:JsonProperty("colorIndex") val colorIndex: Int,
    @get:JsonProperty("isConnected") val isConnected: Boolean,
    @get:JsonProperty("audioEnabled") val audioEnabled: Boolean,
    @get:JsonProperty("videoEnabled") val videoEnabled: Boolean,
    @get:JsonProperty("screenShareEnabled") val screenShareEnabled: Boolean,
    @get:JsonProperty("highlightEnabled") val highlightEnabled: Boolean,
    @get:JsonProperty("email") val email: String? = null,
    @get:JsonProperty("rtcId") val rtcId: String? = null,
    @get:JsonProperty("rtcStatus") val rtcStatus: String? = null,
    @get:JsonProperty("rtcTracksMeta") val rtcTracksMeta: MeetingParticipantRtcTracksMeta? = null,
    @get:JsonProperty("profilePictureUrl") val profilePictureUrl: String? = null,
)
