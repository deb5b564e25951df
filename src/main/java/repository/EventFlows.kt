package repository

import access.models.RegisterCustomerResponse
import io.fullview.fullview_sdk.FullviewSessionState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * All flows keep one replayed value and drop the oldest on overflow. Emitters never suspend, and
 * each new collector immediately receives the most recent event.
 */
class EventFlows {
    // Shared flow for the co-browse session states
    internal val sessionStateEvents = MutableSharedFlow<FullviewSessionState>(
        replay = 1, // Keeps the last event ready for new collectors
        extraBufferCapacity = 0, // No extra buffer, buffer size is just `replay`
        onBufferOverflow = BufferOverflow.DROP_OLDEST // Drops oldest event if overflow occurs
    )
    /**
     * Read-only view for the host app; the library itself emits into sessionStateEvents.
     */
    val sessionStateEventsFlow = sessionStateEvents.asSharedFlow()

    // Shared flow for registration events
    private val registrationEvents = MutableSharedFlow<RegisterCustomerResponse>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    @JvmField
    val registrationEventsFlow = registrationEvents.asSharedFlow()

    // Shared flow for the position in the co-browse queue
    internal val queuePositionEvents = MutableSharedFlow<Int>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Replayed too, so a collector that subscribes later still sees the last queue position.
     */
    val queuePositionEventsFlow = queuePositionEvents.asSharedFlow()

    // Shared flow to trigger a refresh event
    private val refreshEvents = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Shared flow for signal events of any type
    private val signalEvents = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Values are typed Any, so collectors must check the type themselves before using an event.
     */
    @JvmField
    val signalEventsFlow = signalEvents.asSharedFlow()
}
