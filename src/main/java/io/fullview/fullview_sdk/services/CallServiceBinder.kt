package io.fullview.fullview_sdk.services

import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.Looper
import co.daily.model.Participant
import co.daily.model.RequestResult
import io.fullview.fullview_sdk.FullviewFragment
import io.fullview.fullview_sdk.StateListener
import io.fullview.fullview_sdk.camera.CameraFragment
import io.fullview.fullview_sdk.ongoing.OngoingCallFragment

/**
 * What BackgroundCallService hands to whoever binds to it: the call controls, and registration of
 * the screens that follow the call state. A registered listener is handed the current state at once.
 */
class CallServiceBinder internal constructor(internal val service: BackgroundCallService) : Binder() {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Id of the co-browse this call belongs to; blank until set. */
    var callId: String = ""
        /**
         * Private setter, so setCallId is the only way to change it.
         */
        private set

    fun setCallId(id: String) {
        callId = id
    }

    fun attach(fragment: FullviewFragment) = listen(fragment)

    fun setCameraEnabled(enabled: Boolean) {
        // With no call client this silently does nothing.
        service.callClient?.setInputsEnabled(camera = enabled)
    }

    fun setMicEnabled(enabled: Boolean) {
        service.callClient?.setInputsEnabled(microphone = enabled)
    }

    /**
     * Joins the call at the URL; once joined, block gets the local participant.
     */
    fun bindCallToService(co_browse_url: String, block: (Participant) -> Unit) {
        // With no call client nothing happens, and a failed join also skips block.
        val client = service.callClient ?: return
        client.join(co_browse_url) { result ->
            if (!result.isError) block(client.participants().local)
        }
    }

    /**
     * Shares the screen with the media projection result and keeps ScreenShareService in the
     * foreground while it lasts.
     */
    fun call_setupScreenshare(intent: Intent) {
        service.callClient?.startScreenShare(intent)
        // With no call client the state still turns active and the service still starts.
        service.updateState { it.copy(screenShareActive = true) }
        startScreenShareService()
    }

    fun call_resumeScreenshare() = startScreenShareService()

    fun call_registerOngoingCall(fragment: OngoingCallFragment) = listen(fragment)

    fun call_resumeCall(fragment: CameraFragment) = listen(fragment)

    /**
     * Leaves the call; once left the call screens stop listening and block runs on the main thread.
     */
    fun call_leave(block: (RequestResult) -> Unit) {
        // With no call client, block never runs. Otherwise the call screens stop listening before
        // block is posted, and block runs on the main thread whatever thread leave answers on.
        service.callClient?.leave { result ->
            service.listeners.removeAll { it is OngoingCallFragment || it is CameraFragment }
            mainHandler.post { block(result) }
        }
    }

    /**
     * Adds the listener only once, then hands it the current state at once, so a new screen
     * doesn't wait for the next change.
     */
    private fun listen(listener: StateListener) {
        service.listeners.addIfAbsent(listener)
        listener.onStateChanged(service.state)
    }

    private fun startScreenShareService() {
        service.startForegroundService(Intent(service, ScreenShareService::class.java))
    }
}
