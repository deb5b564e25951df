/*
 * Holds three nullable flags for a track-off record; each defaults to null and maps to a
 * same-named JSON property.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingParticipantRtcTrackMetaOff(
    @get:JsonProperty("byUser")
    val byUser: Boolean? = null,

    @get:JsonProperty("byRemoteRequest")
    val byRemoteRequest: Boolean? = null,

    @get:JsonProperty("byBandwidth")
    val byBandwidth: Boolean? = null
)
