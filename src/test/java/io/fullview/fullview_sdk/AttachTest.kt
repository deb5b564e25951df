package io.fullview.fullview_sdk

import android.view.SurfaceView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AttachTest : HostTestBase() {
    @Test
    fun eachActivityGetsTheInjectorAndAResumedFragment() {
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
        val attachedWithoutType = Fullview().apply { attach(app, null) }
        launch()
        assertEquals(HostType.NATIVE, attachedWithoutType.fullviewFragment!!.hostType)
    }
}
