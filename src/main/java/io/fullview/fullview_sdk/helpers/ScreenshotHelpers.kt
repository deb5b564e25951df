package io.fullview.fullview_sdk.helpers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.children
import io.fullview.fullview_sdk.HostType
import io.fullview.fullview_sdk.R
import java.io.ByteArrayOutputStream
import timber.log.Timber

internal object ScreenshotHelpers {
    /**
     * Take screenshot of the activity
     * @param[activity] the activity from which launch the screenshot is requested
     * @param[onSuccess] callback triggered if the screenshot succeed.
     */
    private fun takeScreenshot(activity: Activity, onSuccess: (Bitmap) -> Unit) {
        try {
            // The content view is the first root child that is not a system bar background or the
            // SDK's injector view. If no child qualifies, first throws and the catch below logs
            // it.
            val contentView =
                (activity.window.decorView.rootView as ViewGroup).children.first { view ->
                    view.id !in
                        listOf(
                            android.R.id.navigationBarBackground,
                            android.R.id.statusBarBackground,
                            R.id.fullview_fragment_injector
                        )
                }
            // The bitmap takes the measured size. A view that has not been measured yet gives
            // zero, createBitmap throws, and onSuccess is not called.
            contentView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(
                contentView.measuredWidth,
                contentView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            contentView.draw(canvas)
            contentView.isDrawingCacheEnabled = false
            onSuccess(bitmap)
        } catch (e: Exception) {
            Timber.e(e, "Error when saving bitmap")
        }
    }

    /**
     * Take screenshot of a given flutter surface
     * @param[surfaceView] surfaceView to take a screenshot from
     * @param[buffer] buffer for the screenshot
     * @param[onSuccess] callback if screenshot succeed
     */
    private fun takeScreenshotFlutter(
        surfaceView: SurfaceView,
        buffer: Bitmap,
        onSuccess: (Bitmap) -> Unit
    ) {
        try {
            // Create the bitmap to copy the pixel data
            val bitmap = buffer.copy(Bitmap.Config.ARGB_8888, true)
            // PixelCopy finishes asynchronously. onSuccess is posted to the main looper with the
            // copied bitmap, only when the copy succeeded.
            PixelCopy.request(
                surfaceView,
                bitmap,
                { result -> if (result == PixelCopy.SUCCESS) onSuccess(bitmap) },
                Handler(Looper.getMainLooper())
            )
        } catch (e: Exception) {
            Timber.e(e, "Error when saving bitmap for flutter")
        }
    }

    /**
     * Generic screenshot handler that handle flutter screenshot as well as native android
     * @param[hostType] framework type of the activity
     * @param[activity] activity to take a screenshot from
     * @param[bitmapBuffer]  buffer for the screenshot
     * @param[surfaceView] flutter surface view
     * @param[onSuccess] callback after taking screenshot
     */
    fun takeScreenshot(
        hostType: HostType,
        activity: Activity,
        bitmapBuffer: Bitmap,
        surfaceView: SurfaceView?,
        onSuccess: (Bitmap) -> Unit
    ) {
        // For a Flutter host with no surfaceView, nothing happens and onSuccess is never invoked.
        if (hostType == HostType.FLUTTER) {
            surfaceView?.let {
                takeScreenshotFlutter(
                    surfaceView,
                    bitmapBuffer,
                    onSuccess
                )
            }
        } else {
            takeScreenshot(activity, onSuccess)
        }
    }

    /**
     * Take screenshot of a given surfaceview
     * @param[bitmapBuffer] buffer for the screenshot
     * @param[surfaceView] flutter surface view
     * @param[onSuccess] callback after taking screenshot
     */
    fun takeScreenshotOfSurface(
        bitmapBuffer: Bitmap,
        surfaceView: SurfaceView,
        onSuccess: (Bitmap) -> Unit
    ) {
        try {
            // Create the bitmap to copy the pixel data
            val bitmap = bitmapBuffer.copy(Bitmap.Config.ARGB_8888, true)

            // position is never filled in, so it stays [0, 0] and rect always covers the whole
            // surface starting at its origin.
            val position = IntArray(2) // x and y

            val rect = Rect(
                position[0],
                position[1],
                position[0] + surfaceView.width,
                position[1] + surfaceView.height
            )
            PixelCopy.request(
                surfaceView,
                rect,
                bitmap,
                { result ->
                    // A failed copy leaves the buffer's old contents in bitmap, so it is not
                    // passed on.
                    if (result == PixelCopy.SUCCESS) onSuccess(bitmap)
                },
                Handler(Looper.getMainLooper())
            )
        } catch (e: Exception) {
            Timber.e(e, "Error when saving bitmap")
        }
    }

    /**
     * Take a screenshot of a window
     * @param[bitmapBuffer]  buffer for the screenshot
     * @param[window] window to take a screenshot from
     * @param[onSuccess] callback after taking screenshot
     */
    fun takeScreenshot(
        bitmapBuffer: Bitmap,
        window: Window,
        onSuccess: (Bitmap) -> Unit
    ) {
        try {
            // Create the bitmap to copy the pixel data
            val bitmap = bitmapBuffer.copy(Bitmap.Config.ARGB_8888, true)

            // As above, position stays zero, so rect spans the full decor view from (0, 0).
            val position = IntArray(2) // x and y

            val rect = Rect(
                position[0],
                position[1],
                position[0] + window.decorView.width,
                position[1] + window.decorView.height
            )
            PixelCopy.request(
                window,
                rect,
                bitmap,
                { result ->
                    if (result == PixelCopy.SUCCESS) onSuccess(bitmap)
                },
                Handler(Looper.getMainLooper())
            )
        } catch (e: Exception) {
            Timber.e(e, "Error when saving bitmap")
        }
    }

    fun getEncodedScreenshot(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 5 out of 100 trades image fidelity for small payloads. Base64.DEFAULT inserts
        // line breaks into the output.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 5, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }
}
