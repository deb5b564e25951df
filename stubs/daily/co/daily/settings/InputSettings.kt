// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily.settings

enum class FacingMode { user, environment }

enum class FacingModeUpdate { user, environment }

data class VideoMediaTrackSettings(val facingMode: FacingMode, val torch: Boolean)

data class CameraInputSettings(val isEnabled: Boolean, val settings: VideoMediaTrackSettings)

data class MediaInputSettings(val isEnabled: Boolean)

/**
 * The current inputs, as `CallClient.inputs()` returns them and `onInputsUpdated` reports them.
 */
data class InputSettings(
    val camera: CameraInputSettings,
    val microphone: MediaInputSettings,
    val screenVideo: MediaInputSettings,
)

class PublishingSettings

data class VideoMediaTrackSettingsUpdate(val facingMode: FacingModeUpdate? = null)

data class CameraInputSettingsUpdate(
    val isEnabled: Boolean? = null,
    val settings: VideoMediaTrackSettingsUpdate? = null,
)

/**
 * Null fields leave the current value as it is.
 */
data class InputSettingsUpdate(val camera: CameraInputSettingsUpdate? = null)
