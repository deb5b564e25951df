package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Wire model for co-browse settings; every field is nullable with a null default.
 */
data class RawCoBrowseConfig(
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
