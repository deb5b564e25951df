package io.fullview.fullview_sdk.helpers

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.SurfaceView
import timber.log.Timber

internal object SurfaceViewHelpers {
    /**
     * Try to clear underlying bitmap buffer from a SurfaceView
     */
    fun clear(surfaceView: SurfaceView) {
        // Each lockCanvas/post pass clears one buffer in the surface's queue. There are three
        // passes, each wrapped separately so that one failure does not skip the rest.
        try {
            surfaceView.holder.lockCanvas()?.apply {
                this.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            }.also {
                // When lockCanvas returns null, it is null that reaches unlockCanvasAndPost, and
                // the catch logs the resulting exception.
                surfaceView.holder.unlockCanvasAndPost(it)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error clearing buffer position 0")
        }

        try {
            surfaceView.holder.lockCanvas()?.apply {
                this.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            }.also {
                surfaceView.holder.unlockCanvasAndPost(it)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error clearing buffer position 1")
        }

        try {
            surfaceView.holder.lockCanvas()?.apply {
                this.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            }.also {
                surfaceView.holder.unlockCanvasAndPost(it)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error clearing buffer position 2")
        }
    }

    /**
     * Get the density of x and y coordinates given the current screen density
     * @param[x] x position
     * @param[y] y position
     * @param[density] density of the screen
     * @return [List] of coordinates
     */
    fun getDensityCoordinates(x: Int, y: Int, density: Float): List<Float> {
        // Example: x=10, y=20 with density 2.5 gives [25.0, 50.0].
        return listOf(
            x.times(density),
            y.times(density)
        )
    }
}
