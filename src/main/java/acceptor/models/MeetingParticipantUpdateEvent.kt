/*
 * Carries a partial participant update where every field is nullable with a null default, so a
 * null can mean the value was not supplied; the nested tracks metadata links into the per-track
 * types.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingParticipantUpdateEvent(
    @get:JsonProperty("audioEnabled")
    val audioEnabled: Boolean? = null,

    @get:JsonProperty("videoEnabled")
    val videoEnabled: Boolean? = null,

    @get:JsonProperty("screenShareEnabled")
    val screenShareEnabled: Boolean? = null,

    @get:JsonProperty("highlightEnabled")
    val highlightEnabled: Boolean? = null,

    @get:JsonProperty("rtcId")
    val rtcId: String? = null,

    @get:JsonProperty("rtcStatus")
    val rtcStatus: String? = null,

    @get:JsonProperty("rtcTracksMeta")
    val rtcTracksMeta: MeetingParticipantRtcTracksMeta? = null
)
