// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily

import co.daily.model.AvailableDevices
import co.daily.model.CallState
import co.daily.model.NetworkStats
import co.daily.model.Participant
import co.daily.model.ParticipantCounts
import co.daily.model.ParticipantLeftReason
import co.daily.settings.InputSettings
import co.daily.settings.PublishingSettings

/**
 * Events of a CallClient; every method has an empty default.
 */
interface CallClientListener {
    fun onCallStateUpdated(state: CallState) {}
    fun onInputsUpdated(inputSettings: InputSettings) {}
    fun onPublishingUpdated(publishingSettings: PublishingSettings) {}
    fun onParticipantJoined(participant: Participant) {}
    fun onParticipantUpdated(participant: Participant) {}
    fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {}
    fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {}
    fun onError(message: String) {}
    fun onNetworkStatsUpdated(newNetworkStatistics: NetworkStats) {}
    fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {}
}
