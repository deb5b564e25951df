/*
 * Checks how attaching the library to the application hooks each launched activity. Every
 * activity, of either class, gets the injector view and exactly one resumed library fragment with
 * a cursor surface, and the session stays idle. A null host type is read as native. Attaching
 * again to an activity of a class already seen registers no new lifecycle callbacks. Destroying an
 * activity unbinds its fragment from the call service.
 */
package io.fullview.fullview_sdk

import android.app.Application
import android.view.SurfaceView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AttachTest : HostTestBase() {
    @Test
    fun eachActivityGetsTheInjectorAndAResumedFragment() {
        // Two different activity classes are used, so the hook is not tied to one activity class.
        for (activity in listOf(launch(), launch(OtherActivity::class.java))) {
            assertNotNull(activity.window.decorView.findViewById(R.id.fullview_fragment_injector))
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FullviewFragment>().single()
            assertTrue(fragment.isResumed)
            assertNotNull(fragment.requireView().findViewById<SurfaceView>(R.id.agent_cursor_surface))
        }
        assertEquals(FullviewSessionState.IDLE, state)
    }

    @Test
    fun aNullHostTypeIsTakenAsNative() {
        // A second instance, attached with no host type. Its fragment is read once an activity has
        // launched.
        val attachedWithoutType = Fullview().apply { attach(app, null) }
        launch()
        assertEquals(HostType.NATIVE, attachedWithoutType.fullviewFragment!!.hostType)
    }

    @Test
    fun attachingASecondActivityOfAKnownClassTracksNoMoreActivities() {
        // Reads the application's private callback list by reflection, so its size can be compared
        // before and after the extra attach.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }.get(app) as List<*>
        launch()
        val second = launch()
        // The size is taken after both launches, so only the explicit attach below can change it.
        val tracked = callbacks.size
        fullview.attach(second, HostType.NATIVE)
        assertEquals(tracked, callbacks.size)
    }

    @Test
    fun aDestroyedActivitysFragmentLetsGoOfTheCallService() {
        // Built directly rather than with launch(), so this test controls the destroy and the
        // teardown does not repeat it.
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<FullviewFragment>().single()
        waitFor("call service bound") { fragment in callService.listeners }
        controller.pause().stop().destroy()
        // No bound connection may remain once the activity is destroyed.
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        assertFalse(fragment in callService.listeners)
    }
}
