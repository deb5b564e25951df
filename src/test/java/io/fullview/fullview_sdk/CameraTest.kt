/*
 * Starting from an active co-browse, opens the camera screen from the ongoing call. The camera
 * screen must show the local camera track and send full snapshots that fill the fullscreen camera
 * template. It must also switch to the rear camera, toggle the torch with a matching icon and go
 * back to the ongoing call. After going back, the closed camera fragment's screenshot flow must
 * have no subscribers.
 */
package io.fullview.fullview_sdk

import android.view.View
import co.daily.settings.FacingMode
import co.daily.view.VideoView
import io.fullview.fullview_sdk.camera.CameraFragment
import io.fullview.fullview_sdk.ongoing.OngoingCallFragment
import io.fullview.fullview_sdk.ui.ToggleImageButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CameraTest : HostTestBase() {
    @Test
    fun theCameraSharesFramesSwitchesTogglesTheTorchAndGoesBack() {
        val activity = launch()
        val customerId = backend.coBrowse(activeCoBrowse(activity))!!.customerId
        waitFor("ongoing call shown") { shown<OngoingCallFragment>(activity) != null }
        shown<OngoingCallFragment>(activity)!!.requireView().findViewById<View>(R.id.ongoing_camera).performClick()
        waitFor("camera shown") { shown<CameraFragment>(activity) != null }
        val camera = shown<CameraFragment>(activity)!!
        val view = camera.requireView()
        val client = callService.callClient!!
        // The main video view must render the same track as the call client's local camera.
        assertEquals(client.participants().local.media!!.camera!!.track, view.findViewById<VideoView>(R.id.daily_main).track)

        // The template filled with a base64 frame and a bare timestamp.
        val template = app.resources.openRawResource(R.raw.rrwebsnapshot_template_fullscreen_camera).reader(Charsets.ISO_8859_1).readText()
        // Builds the pattern from the template with newlines dropped and the whole text quoted
        // literally. Each placeholder ends the quote to allow a base64 run, or bare digits for the
        // quoted timestamp placeholder, and then reopens it.
        val filled = Regex(Regex.escape(template.replace("\n", "")).replace("BASE64_JPG_REPLACE", "\\E[A-Za-z0-9+/=]+\\Q")
            .replace("\"TIMESTAMP_REPLACE\"", "\\E[0-9]+\\Q"))
        waitFor("camera snapshot") {
            // Any snapshot that matches the template counts, so snapshots sent before the camera
            // opened are skipped.
            backend.events(customerId).any { it.type == "RRWebFullSnapshot" && filled.matches(inflate(it.payload!!)) }
        }

        view.findViewById<View>(R.id.switch_camera).performClick()
        // After one click the camera faces the environment.
        assertEquals(FacingMode.environment, client.inputs().camera.settings.facingMode)

        val flash = view.findViewById<ToggleImageButton>(R.id.flash)
        // Two clicks: the first must turn the torch on and show the on icon, and the second must
        // turn it off and show the off icon.
        for ((torch, icon) in listOf(true to R.drawable.baseline_flashlight_on_24, false to R.drawable.baseline_flashlight_off_24)) {
            flash.performClick()
            assertEquals(torch, client.inputs().camera.settings.torch)
            assertEquals(icon, shadowOf(flash.drawable).createdFromResId)
        }

        view.findViewById<View>(R.id.back_btn).performClick()
        waitFor("ongoing call shown again") { shown<OngoingCallFragment>(activity) != null && shown<CameraFragment>(activity) == null }
        // The closed camera's frames are no longer collected.
        waitFor("camera frames let go") { camera.captureState.value.screenshotFlow.subscriptionCount.value == 0 }
    }
}
