package repository

import access.models.OrganisationSDKConfig
import access.models.RegisterCustomerResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * All flows keep one replayed value and drop the oldest on overflow. Emitters never suspend, and
 * each new collector immediately receives the most recent event.
 */
class EventFlows {
    // Shared flow for organisation config events
    private val organisationConfigEvents = MutableSharedFlow<OrganisationSDKConfig>(
        replay = 1, // Keeps the last event ready for new collectors
        extraBufferCapacity = 0, // No extra buffer, buffer size is just `replay`
        onBufferOverflow = BufferOverflow.DROP_OLDEST // Drops oldest event if overflow occurs
    )
    /**
     * Only read-only SharedFlow views are exposed. Emitting stays private to this class.
     */
    val organisationConfigEventsFlow = organisationConfigEvents.asSharedFlow()

    // Shared flow for registration events
    private val registrationEvents = MutableSharedFlow<RegisterCustomerResponse>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val registrationEventsFlow = registrationEvents.asSharedFlow()

    // Shared flow for error events
    private val errorEvents = MutableSharedFlow<Throwable>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Errors are replayed too, so a collector that subscribes later still sees the last error,
     * even if it has been handled elsewhere.
     */
    val errorEventsFlow = errorEvents.asSharedFlow()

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
    val signalEventsFlow = signalEvents.asSharedFlow()
}
