// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily

import android.content.Context
import android.content.Intent
import co.daily.model.CallParticipants
import co.daily.model.CallState
import co.daily.model.MediaInfo
import co.daily.model.MediaStreamTrack
import co.daily.model.Participant
import co.daily.model.ParticipantId
import co.daily.model.ParticipantInfo
import co.daily.model.ParticipantMedia
import co.daily.model.RequestResult
import co.daily.settings.CameraInputSettings
import co.daily.settings.FacingMode
import co.daily.settings.FacingModeUpdate
import co.daily.settings.InputSettings
import co.daily.settings.InputSettingsUpdate
import co.daily.settings.MediaInputSettings
import co.daily.settings.VideoMediaTrackSettings
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One call at a time, with no media: call state, participants and inputs move as a real client
 * reports them. Listeners and callbacks run synchronously on the calling thread.
 */
class CallClient(context: Context) {
    private val listeners = CopyOnWriteArrayList<CallClientListener>()
    private val local = Participant(
        ParticipantId(UUID.randomUUID()),
        ParticipantInfo(isLocal = true),
        ParticipantMedia(camera = MediaInfo(MediaStreamTrack("local-camera"))),
    )
    private val joined = LinkedHashMap<ParticipantId, Participant>()
    private var state = CallState.initialized
    private var inputs = InputSettings(
        camera = CameraInputSettings(true, VideoMediaTrackSettings(FacingMode.user, torch = false)),
        microphone = MediaInputSettings(true),
        screenVideo = MediaInputSettings(false),
    )

    /** URL of the call last joined; null before the first join. */
    var url: String? = null
        private set

    fun addListener(listener: CallClientListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CallClientListener) {
        listeners.remove(listener)
    }

    /** Leaves the call, if in one; the client is done with. */
    fun release() {
        if (state == CallState.joining || state == CallState.joined) leave()
    }

    fun callState(): CallState = state

    fun participants() = CallParticipants(all = joined.toMap(), local = local)

    fun inputs(): InputSettings = inputs

    fun audioDevice(): String? = null

    /**
     * joining → the local participant joins → joined, then the callback; joining a call while in
     * one answers an error.
     */
    fun join(url: String, callback: (RequestResult) -> Unit = {}) {
        if (state == CallState.joining || state == CallState.joined) {
            callback(RequestResult("Already in a call"))
            return
        }
        this.url = url
        setState(CallState.joining)
        listeners.forEach { it.onInputsUpdated(inputs) }
        joined[local.id] = local
        listeners.forEach { it.onParticipantJoined(local) }
        setState(CallState.joined)
        callback(RequestResult())
    }

    /**
     * leaving → left, then the callback; a screen share ends with the call.
     */
    fun leave(callback: (RequestResult) -> Unit = {}) {
        setState(CallState.leaving)
        if (inputs.screenVideo.isEnabled) stopScreenShare()
        joined.clear()
        setState(CallState.left)
        callback(RequestResult())
    }

    fun setInputsEnabled(camera: Boolean? = null, microphone: Boolean? = null) = setInputs(
        inputs.copy(
            camera = inputs.camera.copy(isEnabled = camera ?: inputs.camera.isEnabled),
            microphone = MediaInputSettings(microphone ?: inputs.microphone.isEnabled),
        )
    )

    fun updateInputs(update: InputSettingsUpdate) {
        val camera = update.camera ?: return
        val facingMode = when (camera.settings?.facingMode) {
            FacingModeUpdate.user -> FacingMode.user
            FacingModeUpdate.environment -> FacingMode.environment
            null -> inputs.camera.settings.facingMode
        }
        setInputs(
            inputs.copy(
                camera = CameraInputSettings(
                    camera.isEnabled ?: inputs.camera.isEnabled,
                    inputs.camera.settings.copy(facingMode = facingMode),
                )
            )
        )
    }

    fun setCameraTorch(enabled: Boolean) = setInputs(
        inputs.copy(camera = inputs.camera.copy(settings = inputs.camera.settings.copy(torch = enabled)))
    )

    /**
     * The permission Intent is ignored and nothing is captured; only screenVideo is marked
     * enabled, unlike Daily's client, which captures the screen from it.
     */
    fun startScreenShare(mediaProjectionPermissionResultData: Intent) =
        setInputs(inputs.copy(screenVideo = MediaInputSettings(true)))

    fun stopScreenShare() = setInputs(inputs.copy(screenVideo = MediaInputSettings(false)))

    private fun setState(newState: CallState) {
        state = newState
        listeners.forEach { it.onCallStateUpdated(newState) }
    }

    private fun setInputs(newInputs: InputSettings) {
        inputs = newInputs
        listeners.forEach { it.onInputsUpdated(newInputs) }
    }
}
