/*
 * Holds one immutable snapshot of a call's state: status, input and publishing streams, local
 * track, participants, devices, active audio device and screen sharing. update builds a new
 * snapshot in which only the named arguments change, the same result that the data class copy
 * gives.
 */
package io.fullview.fullview_sdk

import co.daily.model.AvailableDevices
import co.daily.model.CallState
import co.daily.model.MediaStreamTrack

/**
 * Equality and hashing come from all eight constructor values, so two snapshots with equal fields
 * compare equal.
 */
internal data class DailyState(
    val status: CallState,
    val inputs: StreamsState,
    val publishing: StreamsState,
    val localParticipantTrack: MediaStreamTrack?,
    val allParticipants: Map<Any, Any>,
    val availableDevices: AvailableDevices,
    val activeAudioDevice: String?,
    val screenShareActive: Boolean,
) {
    // Returns a new state with the given values, keeping the current ones for the rest.
    fun update(
        newStatus: CallState = status,
        newInputs: StreamsState = inputs,
        newPublishing: StreamsState = publishing,
        newLocalParticipantTrack: MediaStreamTrack? = localParticipantTrack,
        newAllParticipants: Map<Any, Any> = allParticipants,
        newAvailableDevices: AvailableDevices = availableDevices,
        newActiveAudioDevice: String? = activeAudioDevice,
        newScreenShareActive: Boolean = screenShareActive,
    ): DailyState = DailyState(
        newStatus,
        newInputs,
        newPublishing,
        newLocalParticipantTrack,
        newAllParticipants,
        newAvailableDevices,
        newActiveAudioDevice,
        newScreenShareActive,
    )
}
