package io.fullview.fullview_sdk

import co.daily.model.AvailableDevices
import co.daily.model.CallState
import co.daily.model.MediaStreamTrack
import co.daily.model.Participant
import co.daily.model.ParticipantId

/**
 * Snapshot of the call held by BackgroundCallService; the read-only aliases are the names some
 * callers use for the same fields.
 */
data class CallInfo(
    val state: CallState,
    val camera: StreamsState,
    val screen: StreamsState,
    val track: MediaStreamTrack?,
    val participants: Map<ParticipantId, Participant>,
    val availableDevices: AvailableDevices,
    val audioDevice: String?,
    val screenShareActive: Boolean,
    val id: String = "",
) {
    /**
     * These getters add no state; copy(), equals and hashCode use only the constructor fields.
     */
    val status: CallState get() = state
    val allParticipants: Map<ParticipantId, Participant> get() = participants
    val localParticipantTrack: MediaStreamTrack? get() = track
    val streams: StreamsState get() = camera
    val screenEnabled: Boolean get() = camera.screenVideoEnabled
    val isScreenShareActive: Boolean get() = screenShareActive
    /**
     * Only the left state counts as ended, so a call still leaving reports false.
     */
    val isEnded: Boolean get() = state == CallState.left
}
