/*
 * Covers requesting a co-browse through the queue. With another customer already waiting, the
 * request sits second, moves to first when that customer leaves, and cancelling empties the queue
 * and returns the session to idle. A request made before registering posts nothing and leaves the
 * session idle.
 */
package io.fullview.fullview_sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CoBrowseRequestTest : HostTestBase() {
    /**
     * The last queue position emitted, or null if none has been emitted yet.
     */
    private val position get() = fullview.positionInCoBrowseQueue.replayCache.lastOrNull()

    @Test
    fun aRequestWaitsInTheQueueUntilCancelled() {
        // Added before registering, so the new request lands behind it.
        val waiting = backend.addWaitingCustomer()
        registerCustomer()
        fullview.requestCoBrowse()
        waitFor("second in the queue") { position == 2 && state == FullviewSessionState.CO_BROWSE_REQUESTED }

        backend.leaveQueue(waiting)
        waitFor("first in the queue") { position == 1 }

        fullview.cancelCoBrowseRequest()
        waitFor("queue left") { backend.queue().isEmpty() && state == FullviewSessionState.IDLE }
    }

    @Test
    fun aRequestBeforeRegisteringPostsNothing() {
        launch()
        fullview.requestCoBrowse()
        val end = System.currentTimeMillis() + 500
        waitFor("the attempt") { System.currentTimeMillis() > end }
        assertTrue(backend.queue().isEmpty())
        assertEquals(FullviewSessionState.IDLE, state)
    }
}
