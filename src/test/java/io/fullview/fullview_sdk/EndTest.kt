/*
 * Covers the ways a co-browse ends: the agent kicks the customer, the call service is destroyed,
 * or the customer hangs up with the button or the notification's leave action. An ended co-browse
 * means the call client has left, the session is idle and only the library fragment remains.
 */
package io.fullview.fullview_sdk

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.CoBrowseState
import co.daily.model.CallState
import io.fullview.fullview_sdk.ongoing.OngoingCallFragment
import io.fullview.fullview_sdk.services.ActiveCallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EndTest : HostTestBase() {
    /**
     * Takes the next started call-service intent and runs it through create and startCommand,
     * which gives the instance that shows the notification.
     */
    private fun activeCallService() = Robolectric.buildService(ActiveCallService::class.java,
        generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == ActiveCallService::class.java.name }
    ).create().startCommand(0, 0).get()

    private fun assertEnded(activity: FragmentActivity) = waitFor("co-browse ended") {
        // Any fragment other than the library's, such as the ongoing-call screen, means the end
        // has not yet reached the UI.
        callService.callClient!!.callState() == CallState.left && state == FullviewSessionState.IDLE &&
            activity.supportFragmentManager.fragments.none { it !is FullviewFragment }
    }

    @Test
    fun theAgentEndsTheCoBrowse() {
        val activity = launch()
        val coBrowse = backend.coBrowse(activeCoBrowse(activity))!!
        backend.kick(coBrowse.customerId)
        assertEnded(activity)
    }

    @Test
    fun aDestroyedCallServiceLeavesTheCallAndHearsNoMoreOfIt() {
        activeCoBrowse()
        val client = callService.callClient!!
        val last = callService.state
        callService.onDestroy()
        assertEquals(CallState.left, client.callState())
        // The state is unchanged after destroy, even though the call was left.
        assertEquals(last, callService.state)
    }

    @Test
    fun theCustomerHangsUpWithTheButtonOrTheNotification() {
        val activity = launch()
        var coBrowseId = activeCoBrowse(activity)
        val customerId = backend.coBrowse(coBrowseId)!!.customerId
        // Each round hangs up a different way, and withIndex supplies the round number.
        for ((round, hangUp) in listOf<() -> Unit>(
            { shown<OngoingCallFragment>(activity)!!.requireView().findViewById<View>(R.id.ongoing_hang_up).performClick() },
            { callService.onStartCommand(Intent("action_leave"), 0, 0) },
        ).withIndex()) {
            // The first round reuses the co-browse started above; later rounds need a fresh
            // invitation to the same customer.
            if (round > 0) coBrowseId = acceptInvitation(activity, customerId)
            waitFor("ongoing call") { shown<OngoingCallFragment>(activity) != null }
            // Started before the hang-up, so the test can check below that this service stopped
            // itself.
            val notification = activeCallService()
            hangUp()
            assertEnded(activity)
            waitFor("backend told") { backend.coBrowse(coBrowseId)!!.state == CoBrowseState.ENDED }
            assertTrue(shadowOf(notification).isStoppedBySelf)
        }
    }
}
