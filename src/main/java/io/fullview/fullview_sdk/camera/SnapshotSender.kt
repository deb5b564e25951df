/*
 * Fills the template with the Base64 JPEG and a UTC timestamp, removes the quotes around the
 * timestamp and strips newlines. It then deflates the result and, if the hub is still connected,
 * sends it as an RRWebFullSnapshot event and blocks until the call completes.
 */
package io.fullview.fullview_sdk.camera

import acceptor.models.CustomerEvent
import acceptor.models.EventType
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.TimeZone
import java.util.zip.Deflater

class SnapshotSender(private val viewModel: CaptureState, private val base64Jpg: String) {
    fun run(){
        // With no template loaded, nothing is sent.
        viewModel.template ?: return

        // The regex below removes a quote only next to these digits, so "12345" becomes 12345, a
        // JSON number.
        val timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

        // Replace values in the template
        var payload = viewModel.template!!.replace("BASE64_JPG_REPLACE", base64Jpg)
            .replace("TIMESTAMP_REPLACE", timestamp.toString())

        // Remove quotes around the timestamp value
        payload = Regex("(\"(?=${timestamp})|(?<=${timestamp})\")").replace(payload, "")

        // Remove new line characters
        payload = payload.replace("\n", "")

        // Compress to hopefully lower size
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        // ISO_8859_1 reverses the decoding in CameraFragment, one byte per char.
        val inputBuffer = payload.toByteArray(Charsets.ISO_8859_1)

        deflater.setInput(inputBuffer)
        deflater.finish()

        val outputStream = ByteArrayOutputStream()

        val buffer = ByteArray(1024)

        while (!deflater.finished()) {
            val count = deflater.deflate(buffer)

            outputStream.write(buffer, 0, count)
        }
        deflater.end()

        // Send payload if connected
        if (viewModel.hub.isConnected()) {
            // The connection is checked again here because it can drop while the frame is encoded
            // and compressed.
            viewModel.hub.hubConnection.invoke(
                "event", CustomerEvent(
                    EventType.RRWebFullSnapshot,
                    String(outputStream.toByteArray(), Charsets.ISO_8859_1),
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                    null
                )
            ).subscribeOn(Schedulers.io()).blockingAwait()
        }
    }
}
