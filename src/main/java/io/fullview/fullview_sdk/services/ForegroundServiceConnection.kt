package io.fullview.fullview_sdk.services

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Follows BackgroundCallService for a foreground service: once bound, the service listens to the
 * call state and is handed the current one.
 */
internal class ForegroundServiceConnection(private val service: ForegroundService) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // Any other binder type is ignored, and nothing is registered.
        val callBinder = binder as? CallServiceBinder ?: return
        service.binder = callBinder
        callBinder.service.listeners.addIfAbsent(service)
        service.onStateChanged(callBinder.service.state)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Removes the listener before the binder is dropped, because the binder is the only path
        // to the listener list.
        service.binder?.service?.listeners?.remove(service)
        service.binder = null
    }
}
