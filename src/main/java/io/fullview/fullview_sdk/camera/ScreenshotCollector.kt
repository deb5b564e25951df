/*
 * Handles one frame. If the hub is connected, it sends meta first and then, in the callback,
 * encodes the bitmap and launches SnapshotSender on IO; otherwise the frame is dropped.
 */
package io.fullview.fullview_sdk.camera

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import io.fullview.fullview_sdk.helpers.ScreenshotHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenshotCollector(private val viewModel: CaptureState, private val frame: Bitmap) {

    suspend fun run() {
        if (viewModel.hub.isConnected()) {
            CaptureState.sendMeta(viewModel) {
                uploadScreenshot(viewModel, frame)
            }
        }
    }


    companion object {
        private fun uploadScreenshot(viewModel: CaptureState, bitmap: Bitmap) {
            val snapshot = ScreenshotHelpers.getEncodedScreenshot(bitmap)

            // Launched in viewModelScope, so collectLatest cancelling the caller does not stop an
            // upload that has already started.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SnapshotSender(viewModel, snapshot).run()
            }
        }
    }
}
