package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Reasons a track is off. Each flag is nullable, so a missing value stays distinct from false.
 */
data class CoBrowseParticipantWebRTCTrackMetaOff(
    @get:JsonProperty("byUser")
    val byUser: Boolean? = null,
    @get:JsonProperty("byRemoteRequest")
    val byRemoteRequest: Boolean? = null,
    @get:JsonProperty("byBandwidth")
    val byBandwidth: Boolean? = null,
)
