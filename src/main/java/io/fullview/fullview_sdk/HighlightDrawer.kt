/*
 * Extends the agent's freehand highlight by one point per call. It checks session and call state,
 * converts the point as the cursor is converted, appends it to the shared highlightPath and stamps
 * timestamp. It then repaints the whole path.
 */
package io.fullview.fullview_sdk

import android.graphics.Color
import android.graphics.PorterDuff
import androidx.lifecycle.lifecycleScope
import io.fullview.fullview_sdk.helpers.SurfaceViewHelpers
import io.fullview.fullview_sdk.ui.Highlight
import kotlinx.coroutines.launch

internal class HighlightDrawer(private val fragment: FullviewFragment) {

    suspend fun draw(highlight: Highlight) {
        with(fragment) {
            if (isDetached || FullviewSessionState.IDLE.isActive(viewModel.sessionEvents.replayCache.lastOrNull()).not()
            ) return

            val activeCall = viewModel.callStateFlow.replayCache.lastOrNull()

            // Draws only while a call exists and is not ended; a null call or an ended one returns
            // early.
            if (activeCall?.isEnded != false) return
            val statusBarPadding = if (cameraActive) 0f else {
                statusBarHeight / viewModel.displayInfo.density
            }
            val plottedCoordinates = SurfaceViewHelpers.getDensityCoordinates(
                (highlight.x), highlight.y - statusBarPadding.toInt(), viewModel.displayInfo.density
            )
            val x: Float = plottedCoordinates[0]
            val y: Float = plottedCoordinates[1]

            if (timestamp == null) highlightPath.moveTo(x, y)
            // start a new stroke after a short pause
            if (System.currentTimeMillis() - (timestamp
                    ?: System.currentTimeMillis()) > 300L
            ) highlightPath.moveTo(x, y)
            // after a longer pause the previous drawing is wiped
            val clearSurface = System.currentTimeMillis() - (timestamp
                ?: System.currentTimeMillis()) > 3000L
            highlightPath.lineTo(x, y)
            timestamp = System.currentTimeMillis()

            // Launched separately so touching the session does not delay the repaint.
            lifecycleScope.launch {
                viewModel.touchSession()
            }

            val canvas = highlightAgentSurfaceView.holder.lockCanvas()
            canvas?.let {
                if (clearSurface) it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                it.drawPath(highlightPath, highlightPaint)
                highlightAgentSurfaceView.holder.unlockCanvasAndPost(it)
            }
        }
    }
}
