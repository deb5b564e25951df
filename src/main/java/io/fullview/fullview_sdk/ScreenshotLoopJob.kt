package io.fullview.fullview_sdk

import android.graphics.Bitmap
import io.fullview.fullview_sdk.helpers.ScreenshotHelpers
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Captures a screenshot every 100 ms while the fragment is resumed; capture is skipped while the camera is active.
internal suspend fun screenshotLoop(fragment: FullviewFragment) {
    // The check runs once per pass, so a pause lands after at most one more capture and a 100 ms
    // delay.
    while (fragment.isResumed) {
        if (!fragment.cameraActive) {
            ScreenshotHelpers.takeScreenshot(fragment.hostType, fragment.requireActivity(), fragment.bitmapBuffer, fragment.flutterSurfaceView) { bitmap ->
                onScreenshotTaken(fragment, bitmap)
            }
        }
        // This sets the pace of about ten captures a second, plus however long each capture takes.
        delay(100.milliseconds)
    }
}

private fun onScreenshotTaken(fragment: FullviewFragment, bitmap: Bitmap) {
    // The false flag is passed for every capture from this loop.
    fragment.viewModel.updateScreenshot(false, bitmap)
}
