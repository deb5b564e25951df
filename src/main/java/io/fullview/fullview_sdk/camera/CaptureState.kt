/*
 * Holds the state shared by the camera fragment and the frame pipeline: the latest frame, the
 * snapshot template and the display size. When it is created it starts a FrameCollector that lasts
 * until the view model is cleared. sendMeta sends an RRWeb meta event giving the screen size in
 * dp, as deflated JSON on the hub's "event" method, and waits for it before running its callback,
 * so each frame upload follows its own meta.
 */
package io.fullview.fullview_sdk.camera

import acceptor.models.CustomerEvent
import acceptor.models.EventType
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import io.fullview.fullview_sdk.FullviewSessionState
import io.fullview.fullview_sdk.KoinApp
import io.fullview.fullview_sdk.data.DisplayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import network.models.RRWebMeta
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.TimeZone
import java.util.zip.Deflater

class CaptureState : ViewModel() {
    val hub = KoinApp.hub
    val screenshotFlow = MutableStateFlow<Bitmap?>(null)
    val screenshots = screenshotFlow.asStateFlow()
    /**
     * sendMeta reads this, so the fragment must set it before a frame is sent; otherwise access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var displayInfo: DisplayInfo
    /**
     * Null until the fragment loads it; SnapshotSender sends nothing while it is null.
     */
    var template: String? = null

    /** The frame to send next, under the name the capture loop uses. */
    val bitmap get() = screenshotFlow

    /** The latest co-browse session state. */
    val session: FullviewSessionState? get() = KoinApp.sessionRepository.sessionStateEventsFlow.replayCache.lastOrNull()

    companion object {
        var snapshotCount = 0

        fun sendMeta(viewModel: CaptureState, function: () -> Unit) {
            val displayInfo = viewModel.displayInfo
            // Width and height are truncated to dp; for example, 1080x2400 px at density 2.75
            // gives 392x872.
            var meta = RRWebMeta(
                4, RRWebMeta.RRWebData(
                    "", (displayInfo.width.toFloat() / displayInfo.density).toInt(), (displayInfo.height.toFloat() / displayInfo.density).toInt()
                ), Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
            )

            var payload = Gson().toJson(meta)

            // Compress to hopefully lower size
            val deflater = Deflater(Deflater.BEST_COMPRESSION)
            val inputBuffer = payload.toByteArray(Charsets.ISO_8859_1)

            deflater.setInput(inputBuffer)
            deflater.finish()

            val outputStream = ByteArrayOutputStream()

            // The loop drains the deflater 1024 bytes at a time; count can be smaller than the
            // buffer on the last pass.
            val buffer = ByteArray(1024)

            while (!deflater.finished()) {
                val count = deflater.deflate(buffer)

                outputStream.write(buffer, 0, count)
            }
            // end frees the deflater's native memory. The bytes then become a String through
            // ISO_8859_1, one char per byte.
            deflater.end()

            // Send payload
            viewModel.hub.hubConnection.invoke(
                "event", CustomerEvent(
                    EventType.RRWebMeta,
                    String(outputStream.toByteArray(), Charsets.ISO_8859_1),
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                    null
                )
            ).blockingAwait()

            // Runs only after blockingAwait returns; if the invoke fails, blockingAwait throws and
            // the upload is skipped.
            function()
        }
    }

    init {
        // Adding Dispatchers.Default keeps frame comparison and sending off the main thread.
        val scope = viewModelScope + Dispatchers.Default

        scope.launch {
            FrameCollector(this@CaptureState).run()
        }
    }

}
