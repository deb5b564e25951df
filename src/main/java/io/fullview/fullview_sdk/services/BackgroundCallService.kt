/*
 * Owns the call client and the current CallInfo snapshot, and passes every change on to the
 * registered StateListeners. onCreate builds the client, attaches a CallStateListener, seeds the
 * participant map and local camera track, then stores the client. Client callbacks all go through
 * updateState, which swaps the snapshot and notifies listeners in order. The service stops itself
 * when unbound, and a start command with action "action_leave" asks the client to leave.
 */
package io.fullview.fullview_sdk.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import co.daily.CallClient
import co.daily.model.AvailableDevices
import co.daily.model.Participant
import io.fullview.fullview_sdk.CallInfo
import io.fullview.fullview_sdk.StateListener
import io.fullview.fullview_sdk.StreamsState
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

internal class BackgroundCallService : Service() {
    var callClient: CallClient? = null
    /**
     * Copy-on-write lets listeners be added or removed while updateState is iterating them.
     */
    val listeners = CopyOnWriteArrayList<StateListener>()
    private val listener = CallStateListener(this)
    var state = CallInfo(
        state = co.daily.model.CallState.initialized,
        camera = StreamsState(false, false, false),
        screen = StreamsState(false, false, false),
        track = null,
        participants = mapOf(),
        availableDevices = AvailableDevices(listOf(), listOf(), listOf(), listOf()),
        audioDevice = null,
        screenShareActive = false,
    )
        /**
         * Only updateState writes the snapshot, so each change reaches the listeners.
         */
        private set

    private var intent: Intent? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand(${intent?.action})")
        // Any other action, or a null intent, is ignored.
        when (intent?.action) {
            "action_leave" -> callClient?.leave()
        }
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        try {
            val client = CallClient(applicationContext)
            client.addListener(listener)
            // Uses the local client, since callClient is still null here.
            updateState { state -> state.copy(participants = client.participants().all) }
            state.participants.values.firstOrNull { it.info.isLocal }?.let(::onLocalParticipant)
            // Assigned only after setup succeeds; if construction throws, callClient stays null
            // and later calls through it do nothing.
            callClient = client
        } catch (e: Exception) {
            Timber.e(e, "Got exception while creating CallClient", e)
            listeners.forEach { it.onError("Failed to initialize call client") }
        }
    }

    override fun onBind(intent: Intent?): IBinder = CallServiceBinder(this)

    override fun onUnbind(intent: Intent?): Boolean {
        // Unbinding ends the service; returning false means onRebind is not called.
        stopSelf()
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        callClient?.removeListener(listener)
        // The listener is removed before release so no callback reaches a service being torn down.
        callClient?.release()
        stopSelf()
    }

    fun onLocalParticipant(participant: Participant) = updateState { state ->
        state.copy(track = participant.media?.camera?.track)
    }

    /**
     * Applies transform to the current snapshot, stores the result, then notifies each listener
     * with the new value.
     */
    fun updateState(transform: (state: CallInfo) -> CallInfo) {
        state = transform(state)
        listeners.forEach { it.onStateChanged(state) }
    }

    fun refreshState() = updateState { state ->
        state.copy(participants = callClient?.participants()?.all ?: mapOf())
    }
}
