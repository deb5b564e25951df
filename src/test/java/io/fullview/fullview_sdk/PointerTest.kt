/*
 * Runs under the xxhdpi qualifier, so the density is 3, and checks what the library fragment draws
 * for the agent. A cursor sent before the co-browse reaches the view model but leaves the surface
 * blank. During the co-browse, the cursor is drawn at the scaled point, two highlight points
 * become a scaled path, and a click becomes one ripple at scaled coordinates. The drawing is read
 * from the bitmap that the surface shadow paints into.
 */
package io.fullview.fullview_sdk

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

@Config(qualifiers = "xxhdpi")
class PointerTest : HostTestBase() {
    private fun drawnOn(fragment: FullviewFragment, id: Int) =
        Shadow.extract<BitmapSurfaceShadow>(fragment.requireView().findViewById(id)).bitmap

    private fun isBlank(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height)
        .also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        .all { it == Color.TRANSPARENT }

    @Test
    fun theAgentsCursorHighlightAndClickAreDrawnOnlyDuringACoBrowse() {
        val activity = launch()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FullviewFragment>().single()
        val customerId = registerCustomer(activity).id
        backend.sendCursor(customerId, 10, 50)
        waitFor("cursor event") { fragment.viewModel.cursor.value != null }
        assert(isBlank(drawnOn(fragment, R.id.agent_cursor_surface)))

        activeCoBrowse(activity)
        val density = fragment.viewModel.displayInfo.density
        assertEquals(3f, density)
        backend.sendCursor(customerId, 20, 60)
        val cursor = drawnOn(fragment, R.id.agent_cursor_surface)
        // The agent's y is reduced by the status bar height in agent units and then scaled. For
        // example, a 72 px bar gives 72/3 = 24, and (60 - 24) * 3 = 108.
        val top = ((60 - (fragment.statusBarHeight / density).toInt()) * density).toInt()
        // An x of 20 at density 3 is 60. The pixel just inside the cursor's top-left corner must
        // be painted, and the pixel just outside must stay clear.
        waitFor("cursor drawn") { cursor.getPixel(60 + 1, top + 1) != Color.TRANSPARENT }
        assertEquals(Color.TRANSPARENT, cursor.getPixel(60 - 1, top - 1))

        backend.sendHighlight(customerId, 100, 200)
        waitFor("first highlight point") { fragment.viewModel.highlight.value != null }
        backend.sendHighlight(customerId, 110, 200)
        val y = ((200 - (fragment.statusBarHeight / density).toInt()) * density)
        val bounds = RectF()
        // The highlight points 100 and 110 scale to 300 and 330 at the same y, so the path's
        // bounds form a flat line from 300 to 330.
        waitFor("highlight path") { bounds.also { fragment.highlightPath.computeBounds(it, true) } == RectF(300f, y, 330f, y) }

        backend.sendClick(customerId, 30, 40)
        waitFor("click ripple") { fragment.viewModel.clickRipples.value.isNotEmpty() }
        val ripple = fragment.viewModel.clickRipples.value.single()
        // The click at 30, 40 scales by 3 to 90, 120, with no status bar offset applied to the
        // ripple.
        assertEquals(listOf(90f, 120f), listOf(ripple.x, ripple.y))
    }
}
