/*
 * Shows two invitations to the same registered customer, declining the first and accepting the
 * second. The SDK config set before launch supplies the privacy text shown on the invitation. A
 * decline must mark the backend's co-browse as declined, return the session to idle and close the
 * invitation. An accept must end in an active session whose WebRTC URL is the one the backend
 * holds for that co-browse.
 */
package io.fullview.fullview_sdk

import android.widget.Button
import android.widget.TextView
import backend.CoBrowseState
import io.fullview.fullview_sdk.incoming.IncomingCallFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class InvitationTest : HostTestBase() {
    @Test
    fun anInvitationIsDeclinedThenAccepted() {
        // Set before launch and registration, so the custom text is in place when the invitation
        // appears.
        backend.setSdkConfig("org-1", """{"coBrowse":{"privacyPolicyCustomText":"Only this app is shown"}}""")
        val activity = launch()
        val customer = registerCustomer(activity)

        val declined = backend.invite(customer.id, "Bob")
        waitFor("invitation") { shown<IncomingCallFragment>(activity) != null }
        val invitation = shown<IncomingCallFragment>(activity)!!.requireView()
        assertEquals("Bob wants to view your screen", invitation.findViewById<TextView>(R.id.incoming_agent_name).text)
        assertEquals("Only this app is shown", invitation.findViewById<TextView>(R.id.incoming_privacy).text)
        invitation.findViewById<Button>(R.id.incoming_decline).performClick()
        waitFor("declined") {
            backend.coBrowse(declined)!!.state == CoBrowseState.DECLINED && state == FullviewSessionState.IDLE &&
                shown<IncomingCallFragment>(activity) == null
        }

        val accepted = backend.invite(customer.id, "Bob")
        waitFor("second invitation") { shown<IncomingCallFragment>(activity) != null }
        shown<IncomingCallFragment>(activity)!!.requireView().findViewById<Button>(R.id.incoming_accept).performClick()
        // Compared by URL, which ties the active state to the second co-browse rather than the
        // declined one.
        waitFor("active co-browse") {
            (state as? FullviewSessionState.CO_BROWSE_ACTIVE)?.webRTCURL == backend.coBrowse(accepted)!!.webRTCURL
        }
    }
}
