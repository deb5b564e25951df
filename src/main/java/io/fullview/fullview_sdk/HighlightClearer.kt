/*
 * Erases the agent's highlight drawing when the session guard passes. The shared highlightPath is
 * emptied so later draws do not repaint old strokes, and then the surface is cleared, with
 * failures logged instead of thrown.
 */
package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.helpers.SurfaceViewHelpers
import timber.log.Timber

internal class HighlightClearer(private val fragment: FullviewFragment) {

    suspend fun clear(tick: Long) {
        with(fragment) {
            if (isDetached || FullviewSessionState.IDLE.isActive(viewModel.sessionEvents.replayCache.lastOrNull()).not()
            ) return

            highlightPath.reset()
            try {
                SurfaceViewHelpers.clear(highlightAgentSurfaceView)
            } catch (e: Exception) {
                Timber.e(e, "Error when clearing highlight surface")
            }
        }
    }
}
