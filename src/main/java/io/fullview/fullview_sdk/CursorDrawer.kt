/*
 * Paints one agent cursor frame onto the cursor surface view. After the session and bitmap checks,
 * it clears the whole canvas and shifts the cursor up by the status bar height unless the camera
 * is active. It then draws the fragment's cursor bitmap at the converted coordinates.
 */
package io.fullview.fullview_sdk

import acceptor.models.CoBrowseCursorEvent
import android.graphics.Color
import android.graphics.PorterDuff
import io.fullview.fullview_sdk.helpers.SurfaceViewHelpers
import timber.log.Timber

internal class CursorDrawer(private val fragment: FullviewFragment) {

    suspend fun draw(cursor: CoBrowseCursorEvent) {
        with(fragment) {
            if (isDetached || FullviewSessionState.IDLE.isActive(viewModel.sessionEvents.replayCache.lastOrNull())
                    .not()
            ) return

            // With no bitmap loaded, nothing is drawn and the surface keeps its last frame.
            val cursorBitmap = cursorBitmap ?: return

            try {
                // Example: statusBarHeight 72 at density 3 gives 24f, so cursor.y 100 becomes 76;
                // toInt drops any fraction.
                val cutOffHeight: Float = if (cameraActive) 0f else {
                    statusBarHeight / viewModel.displayInfo.density
                }
                val canvas = cursorAgentSurfaceView.holder.lockCanvas()
                canvas?.let { c ->
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val plottedCoordinates = SurfaceViewHelpers.getDensityCoordinates(
                        (cursor.x),
                        cursor.y - cutOffHeight.toInt(),
                        viewModel.displayInfo.density
                    )
                    c.drawBitmap(
                        cursorBitmap,
                        plottedCoordinates[0],
                        plottedCoordinates[1],
                        surfacePaint
                    )

                    cursorAgentSurfaceView.holder.unlockCanvasAndPost(c)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error when drawing cursor")
            }
        }
    }
}
