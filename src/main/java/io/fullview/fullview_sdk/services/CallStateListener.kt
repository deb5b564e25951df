/*
 * Turns call client callbacks into CallInfo updates on the owning BackgroundCallService. Every
 * participant event re-reads the whole participant map, then refreshes the camera track when the
 * event concerns the local participant. Errors go straight to the service's listeners without
 * touching state; publishing, network stats and participant-count events are ignored.
 */
package io.fullview.fullview_sdk.services

import co.daily.CallClientListener
import co.daily.model.AvailableDevices
import co.daily.model.CallState
import co.daily.model.Participant
import co.daily.model.ParticipantCounts
import co.daily.model.ParticipantLeftReason
import co.daily.model.NetworkStats
import co.daily.settings.InputSettings
import co.daily.settings.PublishingSettings
import io.fullview.fullview_sdk.StreamsState

internal class CallStateListener(private val service: BackgroundCallService) : CallClientListener {
    /**
     * A screen share ends with the call, so a left call is no longer sharing.
     */
    override fun onCallStateUpdated(state: CallState) {
        service.updateState { it.copy(state = state, screenShareActive = it.screenShareActive && state != CallState.left) }
    }

    /**
     * Only the camera StreamsState is updated here, screen video included; screen is never written.
     */
    override fun onInputsUpdated(inputSettings: InputSettings) {
        service.updateState {
            it.copy(
                camera = StreamsState(
                    inputSettings.camera.isEnabled,
                    inputSettings.microphone.isEnabled,
                    inputSettings.screenVideo.isEnabled,
                )
            )
        }
    }

    override fun onPublishingUpdated(publishingSettings: PublishingSettings) {
    }

    override fun onParticipantJoined(participant: Participant) {
        // Participants are refreshed first, so listeners get two notifications when the
        // participant is local.
        service.refreshState()
        if (participant.info.isLocal) {
            service.onLocalParticipant(participant)
        }
    }

    override fun onParticipantUpdated(participant: Participant) {
        service.refreshState()
        if (participant.info.isLocal) {
            service.onLocalParticipant(participant)
        }
    }

    override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
        service.refreshState()
        // If the leaving local participant has no camera media, the stored track becomes null.
        if (participant.info.isLocal) {
            service.onLocalParticipant(participant)
        }
    }

    override fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {
        service.updateState {
            it.copy(
                availableDevices = availableDevices,
                audioDevice = service.callClient?.audioDevice(),
            )
        }
    }

    override fun onError(message: String) {
        // Forwarded to each listener; the state snapshot stays unchanged.
        service.listeners.forEach { it.onError(message) }
    }

    override fun onNetworkStatsUpdated(newNetworkStatistics: NetworkStats) {}
    override fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {}
}
