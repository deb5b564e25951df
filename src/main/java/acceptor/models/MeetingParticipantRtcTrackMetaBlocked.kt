/*
 * Records causes of a blocked track as three nullable flags.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each flag can be true, false or null.
 */
data class MeetingParticipantRtcTrackMetaBlocked(
    @get:JsonProperty("byDeviceMissing") val byDeviceMissing: Boolean? = null,
    @get:JsonProperty("byDeviceInUse") val byDeviceInUse: Boolean? = null,
    @get:JsonProperty("byPermissions") val byPermissions: Boolean? = null
)
