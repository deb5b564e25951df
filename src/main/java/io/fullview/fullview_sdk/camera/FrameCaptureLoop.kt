/*
 * Polls the camera for a frame roughly every 100 ms while the fragment is resumed and not stopped.
 */
package io.fullview.fullview_sdk.camera

import android.graphics.Bitmap
import io.fullview.fullview_sdk.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class FrameCaptureLoop(private val fragment: CameraFragment) {
    suspend fun run() { while (fragment.isResumed && !fragment.isStopped) { fragment.dailyCapture.captureFrame { publishBitmap(fragment, it) }; delay(100) } }
    private fun publishBitmap(target: CameraFragment, bitmap: Bitmap) {
        val state = target.captureState.value
        // Frames that arrive while the session is inactive are dropped, so the last published
        // bitmap stays.
        if (state.session.isActive()) state.bitmap.update { bitmap }
    }
}
