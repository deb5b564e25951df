/*
 * Adds the current highlight point to a polyline drawn on the overlay surface. Each draw scales
 * the coordinates by display density, extends the path held by HighlightOverlay, stamps the time
 * and repaints the whole path. highlight must be set before draw is called.
 */
package io.fullview.fullview_sdk.services

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.DisplayMetrics
import io.fullview.fullview_sdk.helpers.SurfaceViewHelpers
import io.fullview.fullview_sdk.ui.Highlight
import kotlinx.coroutines.flow.update

internal class HighlightTrailDrawer(val metrics: DisplayMetrics, private val drawView: HighlightOverlay) {

    lateinit var highlight: Highlight

    fun draw() {
        val plottedCoordinates = SurfaceViewHelpers.getDensityCoordinates(highlight.x, highlight.y, metrics.density)
        val x = plottedCoordinates[0]
        val y = plottedCoordinates[1]
        val clear: Boolean

        // On the very first point, with no previous time, the pen moves without drawing a line.
        drawView.lastPointTime?: drawView.path.moveTo(x, y)

        // A short pause starts a new stroke, a long one clears the canvas
        if (System.currentTimeMillis() - (drawView.lastPointTime ?: System.currentTimeMillis()) > 300) {
            drawView.path.moveTo(x, y)
        }

        // A gap of 500 ms starts a new stroke only; a gap of 4000 ms also clears the canvas before
        // the path is redrawn.
        clear = System.currentTimeMillis() - (drawView.lastPointTime ?: System.currentTimeMillis()) > 3000

        drawView.path.lineTo(x, y)
        // Stamped after both gap checks so they measure the time since the previous point.
        drawView.lastPointTime = System.currentTimeMillis()
        drawView.lastUpdateState.update { _ -> System.currentTimeMillis() }

        // lockCanvas can return null when the surface is not ready; the point stays in the path
        // and appears on the next repaint.
        drawView.surface.holder.lockCanvas()?.let { canvas ->
            if (clear) canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.drawPath(drawView.path, drawView.paint)
            drawView.surface.holder.unlockCanvasAndPost(canvas)
        }

    }

}
