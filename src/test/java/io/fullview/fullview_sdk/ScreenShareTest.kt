/*
 * Drives screen sharing from the ongoing-call screen during an active co-browse. shareScreen
 * presses the share button and answers the captured projection request with a chosen result code.
 * A cancelled answer must leave screen video, call state, started services and overlays as they
 * were. An accepted one enables screen video, reports it to the backend and starts
 * ScreenShareService, which shows a notification and adds one overlay SurfaceView that draws
 * backend highlights. Hanging up stops the service and removes the overlay.
 */
package io.fullview.fullview_sdk

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import io.fullview.fullview_sdk.ongoing.OngoingCallFragment
import io.fullview.fullview_sdk.services.HighlightOverlay
import io.fullview.fullview_sdk.services.ScreenShareService
import io.fullview.fullview_sdk.ui.Highlight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Surfaces with a canvas, as on a device: the end of a co-browse clears them. */
class ScreenShareTest : HostTestBase() {
    /**
     * Reads the views Robolectric's shadow window manager holds and keeps the SurfaceViews; the
     * tests take an empty list to mean no overlay is attached.
     */
    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        .views.filterIsInstance<SurfaceView>()

    /**
     * nextStartedService removes each intent as it is read, so this drains started services in
     * order up to the first one for ScreenShareService, and gives null once the list runs out.
     */
    private fun screenShareStarted() = generateSequence { shadowOf(app).nextStartedService }
        .firstOrNull { it.component!!.className == ScreenShareService::class.java.name }

    /** Presses screen share in the ongoing call and answers the projection request with [resultCode]. */
    private fun shareScreen(activity: FragmentActivity, resultCode: Int) {
        waitFor("ongoing call shown") { shown<OngoingCallFragment>(activity) != null }
        shown<OngoingCallFragment>(activity)!!.requireView().findViewById<View>(R.id.ongoing_screen_share).performClick()
        // The share click is expected to have started an activity for result; its request code
        // lets the answer below go to the launcher that made the request.
        val request = shadowOf(activity).nextStartedActivityForResult
        // An empty Intent with the chosen code stands for the user's answer: RESULT_CANCELED for a
        // denied projection, RESULT_OK for a granted one.
        activity.activityResultRegistry.dispatchResult(request.requestCode, resultCode, Intent())
        waitFor("result handled") { true }
    }

    @Test
    fun aDeniedProjectionLeavesEverythingAsItWas() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launch()
        activeCoBrowse(activity)
        shareScreen(activity, Activity.RESULT_CANCELED)

        assertFalse(callService.callClient!!.inputs().screenVideo.isEnabled)
        assertFalse(callService.state.screenShareActive)
        assertEquals(null, screenShareStarted())
        assertTrue(overlays().isEmpty())
        assertTrue(state is FullviewSessionState.CO_BROWSE_ACTIVE)
    }

    @Test
    fun aGrantedProjectionSharesAndDrawsHighlightsOnTheOverlayUntilTheCallEnds() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launch()
        val coBrowseId = activeCoBrowse(activity)
        val customerId = backend.coBrowse(coBrowseId)!!.customerId
        shareScreen(activity, Activity.RESULT_OK)
        assertTrue(callService.callClient!!.inputs().screenVideo.isEnabled)
        waitFor("agent told of the shared screen") {
            backend.coBrowse(coBrowseId)!!.participantUpdates.any { "\"screenEnabled\":true" in it }
        }

        // The service is built from the captured intent and has onStartCommand run by hand, so the
        // test also owns its destroy below.
        val controller = Robolectric.buildService(ScreenShareService::class.java, screenShareStarted()!!).create().startCommand(0, 0)
        val service = controller.get()
        // android.title is the Notification.EXTRA_TITLE key of the foreground notification.
        assertEquals("Co-browse in progress", shadowOf(service).lastForegroundNotification.extras.getString("android.title"))
        assertEquals(1, overlays().size)

        // The service keeps its overlay to itself; the test reads the path the highlights are drawn on.
        val overlay = ScreenShareService::class.java.getDeclaredField("drawView").apply { isAccessible = true }.get(service) as HighlightOverlay
        val path = overlay.path
        val bounds = RectF()
        backend.sendHighlight(customerId, 100, 200)
        waitFor("first highlight point") { !path.isEmpty }
        backend.sendHighlight(customerId, 110, 200)
        // computeBounds refills the same RectF on each poll; the points (100,200) and (110,200)
        // span a flat rectangle from x 100 to 110 at y 200.
        waitFor("highlight trail") { bounds.also { path.computeBounds(it, true) } == RectF(100f, 200f, 110f, 200f) }

        repeat(2) { callService.refreshState() }
        shown<OngoingCallFragment>(activity)!!.requireView().findViewById<View>(R.id.ongoing_hang_up).performClick()
        waitFor("service stopped") { shadowOf(service).isStoppedBySelf }
        controller.destroy()
        assertTrue(overlays().isEmpty())

        // The stopped service's overlay hears no more highlights; the view model still does.
        val viewModel = shown<FullviewFragment>(activity)!!.viewModel
        backend.sendHighlight(customerId, 300, 300)
        backend.sendHighlight(customerId, 310, 300)
        waitFor("highlights after the share") { viewModel.highlight.value == Highlight(310, 300) }
        // This runs after the view model reached (310,300), so both later points had been
        // delivered; the overlay still holding (110,200) shows it stopped listening.
        assertEquals(Highlight(110, 200), overlay.highlightsState.value)
    }

    @Test
    fun overlayPermissionGrantedAfterTheServiceStartedLeavesItStoppable() {
        ShadowSettings.setCanDrawOverlays(false)
        // create runs while overlay drawing is not allowed and destroy after it is allowed;
        // destroy must still leave no SurfaceView in the window manager.
        val controller = Robolectric.buildService(ScreenShareService::class.java).create()
        ShadowSettings.setCanDrawOverlays(true)
        controller.destroy()
        assertTrue(overlays().isEmpty())
    }
}
