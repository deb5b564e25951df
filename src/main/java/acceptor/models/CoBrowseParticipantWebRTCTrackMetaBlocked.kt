/*
 * Gives possible reasons a WebRTC track is blocked as three nullable flags, where an unsupplied
 * reason stays null, not false.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CoBrowseParticipantWebRTCTrackMetaBlocked(
    @get:JsonProperty("byDeviceMissing")
    val byDeviceMissing: Boolean? = null,
    @get:JsonProperty("byDeviceInUse")
    val byDeviceInUse: Boolean? = null,
    @get:JsonProperty("byPermissions")
    val byPermissions: Boolean? = null,
)
