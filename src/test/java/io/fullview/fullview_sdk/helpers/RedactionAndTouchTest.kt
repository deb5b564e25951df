/*
 * Runs under Robolectric with a plain ComponentActivity. The redaction tests build
 * DataRedactionView from XML-style attributes and the DataRedaction composable around fixed-size
 * content. Each must yield exactly one SurfaceView that is secure, on top and on the content's
 * window bounds. The touch tests drive a view that counts the events reaching its onTouchEvent,
 * once with hand-made down and up events and once with ViewHelpers.sendClick. The view listeners
 * must handle the real tap themselves and let sendClick through, while the Compose modifier does
 * the reverse.
 */
package io.fullview.fullview_sdk.helpers

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 12 and 13: redaction covers its content with a secure surface; the touch helpers tell real taps from sendClick's. */
@RunWith(RobolectricTestRunner::class)
class RedactionAndTouchTest {
    private lateinit var activity: ComponentActivity

    @Before
    fun startActivity() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /**
     * Runs the main looper's queued tasks so layout, composition and posted work finish before
     * anything is measured or asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks the tree depth first in child order; callers use single() on the result, which also
     * fails when there is more than one surface.
     */
    private fun View.surfaces(): List<SurfaceView> = when (this) {
        is SurfaceView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).surfaces() }
        else -> emptyList()
    }

    /**
     * SECURE is the flag SurfaceView.setSecure puts in this private field, read here by
     * reflection.
     */
    private val SurfaceView.isSecure: Boolean
        get() = SurfaceView::class.java.getDeclaredField("mSurfaceFlags")
            .apply { isAccessible = true }.getInt(this) and SurfaceControl.SECURE != 0

    /** Window bounds of a view as (left, top, right, bottom). */
    private fun View.windowBounds(): List<Int> {
        // Location in the window plus size: a 200x100 view placed at (0,0) gives [0, 0, 200, 100].
        val at = IntArray(2).also { getLocationInWindow(it) }
        return listOf(at[0], at[1], at[0] + width, at[1] + height)
    }

    /** Asserts [surface] is secure, ordered above the window and lies exactly on the content's [bounds]. */
    private fun assertCovers(case: String, surface: SurfaceView, bounds: List<Int>) {
        assertTrue("$case: secure", surface.isSecure)
        assertTrue("$case: on top", surface.isZOrderedOnTop)
        // Without this, a surface and content that were both empty at the same point would pass
        // the bounds check below.
        assertTrue("$case: content laid out", bounds[2] > bounds[0] && bounds[3] > bounds[1])
        assertEquals("$case: surface over the content", bounds, surface.windowBounds())
    }

    @Test
    @Suppress("DEPRECATION") // buildAttributeSet: the attributes the XML inflater hands the constructor
    fun dataRedactionViewFromXmlCoversItsContent() {
        // As the XML inflater builds it: (context, attrs), then the layout's children added.
        val layouts = mapOf(
            "with android:id" to Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@android:id/summary").build(),
            "without android:id" to Robolectric.buildAttributeSet().build(),
        )
        // Each case replaces the activity's content view, so the previous case's views are
        // detached before the next surface is searched.
        for ((name, attrs) in layouts) {
            val redaction = DataRedactionView(activity, attrs)
            val content = View(activity)
            // The child has a fixed 200x100 while the redaction wraps its content, so the
            // redaction's size comes from this child.
            redaction.addView(content, ViewGroup.LayoutParams(200, 100))
            activity.setContentView(FrameLayout(activity).apply { addView(redaction, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) })
            idle()
            assertCovers(name, redaction.surfaces().single(), content.windowBounds())
        }
    }

    @Test
    fun dataRedactionComposableCoversItsContent() {
        var contentBounds = emptyList<Int>()
        val compose = ComposeView(activity).apply {
            setContent {
                Column {
                    DataRedaction {
                        // Records the box's window bounds once it is placed; position is a float
                        // in pixels, cut to Int, and size is already in pixels.
                        Box(Modifier.size(80.dp, 40.dp).onGloballyPositioned {
                            val at = it.positionInWindow()
                            contentBounds = listOf(at.x.toInt(), at.y.toInt(), at.x.toInt() + it.size.width, at.y.toInt() + it.size.height)
                        })
                    }
                }
            }
        }
        activity.setContentView(compose)
        idle()
        assertCovers("composable", compose.surfaces().single(), contentBounds)
    }

    /** Counts the touches that reach the view's own handling. */
    private class TouchCountingView(context: Context) : View(context) {
        var touches = 0
        /**
         * The count rises after super returns, whatever it returns, so it counts every event
         * delivered to onTouchEvent.
         */
        override fun onTouchEvent(event: MotionEvent) = super.onTouchEvent(event).also { touches++ }
    }

    private fun attachedView() = TouchCountingView(activity).also {
        activity.setContentView(it, ViewGroup.LayoutParams(100, 100))
        idle()
    }

    private fun touch(view: View, action: Int) {
        // Both events use down time 0, event time 50 and the point (10,10), which lies inside the
        // 100x100 view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, action, 10f, 10f, 0))
        idle()
    }

    private fun realTap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN)
        touch(view, MotionEvent.ACTION_UP)
    }

    private fun sendClick(view: View) {
        ViewHelpers.sendClick(view, 10f, 10f)
        idle()
    }

    @Test
    fun blockingClickListenerRunsOnRealTapsAndLetsSendClickThrough() {
        val view = attachedView()
        var blocks = 0
        var clicks = 0
        view.setOnClickListener { clicks++ }
        view.setBlockingClickListener { blocks++ }

        touch(view, MotionEvent.ACTION_DOWN)
        assertEquals("nothing on ACTION_DOWN", 0, blocks)
        touch(view, MotionEvent.ACTION_UP)
        // After the up, the blocking listener ran once while the click listener and onTouchEvent
        // saw nothing, so the whole gesture is taken before the view's own handling.
        assertEquals("real tap: block runs, the touch is consumed", listOf(1, 0, 0), listOf(blocks, clicks, view.touches))

        sendClick(view)
        // touches goes from 0 to 2 and the ordinary click listener fires, so the events from
        // sendClick reach onTouchEvent and the blocking listener does not run.
        assertEquals("sendClick: through to the view's own click", listOf(1, 1, 2), listOf(blocks, clicks, view.touches))
    }

    @Test
    fun blockClickEventPerformsTheClickOnRealTapsAndLetsSendClickThrough() {
        val view = attachedView()
        var clicks = 0
        view.setOnClickListener { clicks++ }
        view.blockClickEvent()

        realTap(view)
        // Unlike setBlockingClickListener, a real tap here still ends in the view's click
        // listener, though onTouchEvent saw neither event.
        assertEquals("real tap: clicked, the touch is consumed", listOf(1, 0), listOf(clicks, view.touches))
        sendClick(view)
        assertEquals("sendClick: through to the view's own click", listOf(2, 2), listOf(clicks, view.touches))
    }

    @Test
    fun blockClickEventModifierLetsRealTapsThroughAndConsumesSendClick() {
        var clicks = 0
        val compose = ComposeView(activity).apply {
            // blockClickEvent comes before clickable in the chain, so its filter sees input before
            // the click handler does.
            setContent { Box(Modifier.size(100.dp).blockClickEvent().clickable { clicks++ }) }
        }
        activity.setContentView(compose)
        idle()

        realTap(compose)
        assertEquals("real tap reaches the composable", 1, clicks)
        sendClick(compose)
        // The count stays at 1 from the real tap: the click sent by sendClick never reaches
        // clickable.
        assertEquals("sendClick is consumed by the filter", 1, clicks)
    }
}
