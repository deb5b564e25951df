package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Co-browse settings of an organisation. Every field is nullable with a null default, so callers
 * pick their own fallback for a missing value.
 */
data class OrganisationCoBrowseConfig(
    @get:JsonProperty("enableVideo")
    val enableVideo: Boolean? = null,
    @get:JsonProperty("enableAudio")
    val enableAudio: Boolean? = null,
    @get:JsonProperty("startWithCameraOff")
    val startWithCameraOff: Boolean? = null,
    @get:JsonProperty("startWithMicrophoneOff")
    val startWithMicrophoneOff: Boolean? = null,
    @get:JsonProperty("privacyPolicyURL")
    val privacyPolicyURL: String? = null,
    @get:JsonProperty("privacyPolicyCustomText")
    val privacyPolicyCustomText: String? = null,
)
