/*
 * Foreground service of the media projection type that lasts only while the call is joined and
 * screen sharing is on. With overlay permission it adds a HighlightOverlay window and feeds it
 * "highlight" messages from the SignalR hub. onDestroy unsubscribes from the hub and removes the
 * overlay window.
 */
package io.fullview.fullview_sdk.services

import android.provider.Settings
import co.daily.model.CallState
import com.microsoft.signalr.Subscription
import io.fullview.fullview_sdk.CallInfo
import io.fullview.fullview_sdk.KoinApp
import io.fullview.fullview_sdk.ui.Highlight
import kotlinx.coroutines.flow.update
import repository.SignalRConnectionManager
import timber.log.Timber

internal class ScreenShareService : ForegroundService(
    notificationChannelId = "channel_screenshare", notificationChannelName = "Active screen share",
) {

    private lateinit var drawView: HighlightOverlay
    /**
     * Taken from KoinApp when the service is constructed.
     */
    private val hub: SignalRConnectionManager = KoinApp.hub
    /**
     * Kept so the handler is registered once and removed in onDestroy.
     */
    private var highlightSubscription: Subscription? = null

    override fun onCreate() {
        super.onCreate()

        // The overlay is created only with overlay permission; every other use of drawView checks
        // that it was created.
        if (Settings.canDrawOverlays(applicationContext)) {
            drawView = HighlightOverlay(applicationContext)
            try {
                // A view that already has a window token is attached, so it is not added again.
                if (drawView.overlayView?.windowToken == null) {
                    drawView.windowManager?.addView(
                        drawView.overlayView,
                        drawView.layoutParams
                    )
                }
            } catch (e: java.lang.Exception) {
                // A failed addView is logged and the service keeps running without a visible
                // overlay.
                Timber.e(e, "Error when opening window")
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops highlight messages before the overlay goes away.
        highlightSubscription?.unsubscribe()

        if (::drawView.isInitialized) {
            val drawView = drawView
            try {
                drawView.overlayView?.apply {
                    drawView.windowManager?.removeView(drawView.overlayView)
                    // Cleared so a repeated removal finds no view.
                    drawView.overlayView = null
                    drawView.layoutParams = null
                }
            } catch (e: java.lang.Exception) {
                Timber.e(e, "Error when removing overlay")
            }
        }

    }

    override fun onStateChanged(newState: CallInfo) {
        // Leaving the call ends the service whatever the sharing flag is.
        if (newState.state !== CallState.joined) {
            stopSelf()
        } else if (!newState.screenShareActive) {
            // Sharing turned off while still joined also ends the service.
            stopSelf()
        } else if (::drawView.isInitialized) {
            // The highlight handler is registered on the first joined, sharing state update only.
            highlightSubscription = highlightSubscription ?: hub.hubConnection.on("highlight", { drawView.highlightsState.update { _ ->
                it
            } }, Highlight::class.java)
        }

    }

}
