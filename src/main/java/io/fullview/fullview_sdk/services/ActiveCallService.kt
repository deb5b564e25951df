/*
 * Keeps a microphone-typed foreground notification for the call and stops itself once the call
 * state is anything other than joined.
 */
package io.fullview.fullview_sdk.services

import io.fullview.fullview_sdk.CallInfo

internal class ActiveCallService : ForegroundService(
    notificationChannelId = "channel_call",
    notificationChannelName = "Cobrowse powered by Brightlens",
) {
    override fun onStateChanged(newState: CallInfo) {
        if (newState.state !== co.daily.model.CallState.joined) {
            stopSelf()
        }
    }
}
