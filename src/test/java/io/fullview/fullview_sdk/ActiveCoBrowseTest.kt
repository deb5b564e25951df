/*
 * Drives a full co-browse through the shared test base. An accepted invitation must show the
 * ongoing-call screen, join the call client at the backend's WebRTC URL, report a participant
 * update, start the call service in the foreground and send rrweb events. The backend receives a
 * deflated meta event and then a full snapshot, and its snapshot request brings two more events.
 * Once the library fragment is removed, a screenshot handed to its view model must not add a fifth
 * event.
 */
package io.fullview.fullview_sdk

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import io.fullview.fullview_sdk.ongoing.OngoingCallFragment
import io.fullview.fullview_sdk.services.ActiveCallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ActiveCoBrowseTest : HostTestBase() {
    @Test
    fun anAcceptedInvitationJoinsTheCallAndSendsScreenshots() {
        val activity = launch()
        val coBrowseId = activeCoBrowse(activity)
        val coBrowse = backend.coBrowse(coBrowseId)!!
        val customerId = coBrowse.customerId

        waitFor("ongoing call shown") { shown<OngoingCallFragment>(activity) != null }
        assertEquals("Bob", shown<OngoingCallFragment>(activity)!!.requireView().findViewById<TextView>(R.id.ongoing_agent_name).text)
        assertEquals(coBrowse.webRTCURL, callService.callClient!!.url)
        waitFor("participant update") { backend.coBrowse(coBrowseId)!!.participantUpdates.isNotEmpty() }

        // Started services queue up in the shadow application. This drains them up to the call
        // service's intent, which is then run through create and startCommand as Android would run
        // it.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == ActiveCallService::class.java.name }
        val service = Robolectric.buildService(ActiveCallService::class.java, started).create().startCommand(0, 0).get()
        assertEquals("Co-browse in progress", shadowOf(service).lastForegroundNotification.extras.getString("android.title"))

        // Waits up to ten seconds for the first two events from this customer.
        val (meta, snapshot) = backend.awaitEvents(customerId, 2, 10_000)
        assertEquals(listOf("RRWebMeta", "RRWebFullSnapshot"), listOf(meta.type, snapshot.type))
        // The meta payload inflates to JSON that begins with the rrweb meta type 4.
        assertTrue(inflate(meta.payload!!).startsWith("{\"type\":4"))
        // The snapshot must carry a base64 image and end with a numeric timestamp.
        assertTrue(Regex("base64,[A-Za-z0-9+/=]+.*\"timestamp\":[0-9]+}").containsMatchIn(inflate(snapshot.payload!!)))

        backend.requestSnapshot(customerId)
        // A total of four events means the requested snapshot arrived as another pair.
        waitFor("a fresh pair") { backend.events(customerId).size == 4 }

        // Once the fragment is gone its view model sends no more frames.
        val fragment = shown<FullviewFragment>(activity)!!
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // A small solid bitmap; any frame sent after the removal would push the count above four.
        fragment.viewModel.updateScreenshot(true, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val end = System.currentTimeMillis() + 1_000
        // Allows a stray frame one second of real time to arrive before the count is checked.
        waitFor("a frame's chance to go") { System.currentTimeMillis() > end }
        assertEquals(4, backend.events(customerId).size)
    }
}
