/*
 * Reacts to a call state change by updating the fragment and its view model. Leaving or
 * initialising clears the service-started flag and turns camera and mic off. Leaving while the
 * last session event is active also ends the co-browse for the user and emits CO_BROWSE_ENDED.
 * Joined sends the mic, camera and screen flags through updateParticipant and starts the
 * active-call foreground service, which the fragment's flag limits to once. Load, joining and
 * every other state do nothing.
 */
package io.fullview.fullview_sdk

import acceptor.models.CoBrowseUpdateParticipant
import android.content.Intent
import androidx.lifecycle.viewModelScope
import io.fullview.fullview_sdk.services.ActiveCallService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal suspend fun handleCallState(fragment: FullviewFragment, callInfo: CallInfo) {
    when (callInfo.state) {
        co.daily.model.CallState.left, co.daily.model.CallState.initialized -> {
            // Reset so that the next joined state starts the foreground service again.
            fragment.activeCallServiceStarted = false
            fragment.callService?.setCameraEnabled(false)
            fragment.callService?.setMicEnabled(false)
            // Left while the co-browse is still active: the customer hung up, so the backend is
            // told and the co-browse ends here as well.
            if (callInfo.state == co.daily.model.CallState.left && fragment.viewModel.sessionEvents.replayCache.lastOrNull().isActive()) {
                fragment.viewModel.apply {
                    // Launched in viewModelScope so it runs beyond this call, and collect calls
                    // endCoBrowse for every non-null user emitted, not only the first.
                    viewModelScope.launch { userRepository.flow.filterNotNull().collect { user -> endCoBrowse(this@apply, user) } }
                    // tryEmit does not suspend, so the ended state is pushed without waiting on
                    // collectors.
                    sessionRepository.sessionStateEvents.tryEmit(FullviewSessionState.CO_BROWSE_ENDED)
                }
            }
        }
        co.daily.model.CallState.load -> {
        }
        co.daily.model.CallState.joining -> {
        }
        co.daily.model.CallState.joined -> {
            fragment.viewModel.apply {
                val updateParticipant = CoBrowseUpdateParticipant(
                    callInfo.streams.micEnabled, callInfo.streams.cameraEnabled, callInfo.screenEnabled
                )
                // Launched rather than awaited, so handleCallState returns without waiting for the
                // participant update.
                viewModelScope.launch {
                    updateParticipant(updateParticipant)
                }
            }

            // Start the foreground service only once per joined call
            if (!fragment.activeCallServiceStarted) {
                fragment.requireActivity().startForegroundService(
                    Intent(
                        fragment.requireContext(),
                        ActiveCallService::class.java
                    )
                )
                fragment.activeCallServiceStarted = true
            }
        }
        else -> {
        }
    }
}
