package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields default to null, so an update may carry only the co-browse settings it changes.
 */
public data class UpdateCoBrowseConfig(
    @get:JsonProperty("enableVideo")
    public val enableVideo: Boolean? = null,
    @get:JsonProperty("enableAudio")
    public val enableAudio: Boolean? = null,
    @get:JsonProperty("startWithCameraOff")
    public val startWithCameraOff: Boolean? = null,
    @get:JsonProperty("startWithMicrophoneOff")
    public val startWithMicrophoneOff: Boolean? = null,
    @get:JsonProperty("privacyPolicyURL")
    public val privacyPolicyURL: String? = null,
    @get:JsonProperty("privacyPolicyCustomText")
    public val privacyPolicyCustomText: String? = null
)
