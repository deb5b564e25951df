/*
 * Watches the screenshots, drops nulls and frames that are pixel-equal to the previous one, and
 * hands each new frame to ScreenshotCollector. collectLatest cancels the work on the previous
 * frame when a newer frame arrives.
 */
package io.fullview.fullview_sdk.camera

import android.graphics.Bitmap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class FrameCollector(private val viewModel: CaptureState) {

    suspend fun run(){
        viewModel.screenshots
            .filterNotNull()
            .distinctUntilChanged { old, new ->

                isSameFrame(old, new)
            }.collectLatest {
                ScreenshotCollector(viewModel, it).run()
            }
    }

    companion object {
        /**
         * sameAs compares config, dimensions and every pixel.
         */
        fun isSameFrame(frame: Bitmap, frame2: Bitmap): Boolean {
            return frame.sameAs(frame2)
        }
    }
}
