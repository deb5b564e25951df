/*
 * Builds a full-snapshot event from a stored template and a Base64 JPEG. It fills in the image and
 * a UTC millisecond timestamp, strips newlines and deflates the text at best compression. If the
 * hub is connected, the result is sent as an RRWebFullSnapshot CustomerEvent.
 */
package io.fullview.fullview_sdk

import acceptor.models.CustomerEvent
import acceptor.models.EventType
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.TimeZone
import java.util.zip.Deflater

suspend fun FullviewViewModel.snapshotSendJob(jpegBase64: String) {
    // Without a template, nothing is built or sent.
    val template = snapshotTemplate ?: return

    val timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

    var data = template.replace("BASE64_JPG_REPLACE", jpegBase64)
    data = data.replace("TIMESTAMP_REPLACE", timestamp.toString())
    // This removes a double quote directly before or after the timestamp digits, so the value
    // becomes a bare JSON number. For example, "123" becomes 123.
    data = data.replace("(\"(?=$timestamp)|(?<=$timestamp)\")".toRegex(), "")
    data = data.replace("\n","")
    // ISO-8859-1 maps each character to one byte, and the compressed bytes are turned back into a
    // String the same way, one character per byte.
    val inputData = data.toByteArray(Charsets.ISO_8859_1)
    //Compress String
    val deflater = Deflater(Deflater.BEST_COMPRESSION)
    deflater.setInput(inputData)
    deflater.finish()
    val outputStream = ByteArrayOutputStream()
    val buffer = ByteArray(1024)
    // Each pass writes at most 1024 bytes, and count can be smaller. The loop ends once all the
    // input has been compressed.
    while (!deflater.finished()) {
        val count: Int = deflater.deflate(buffer)
        outputStream.write(buffer, 0, count)
    }
    deflater.end()

    // When the hub is not connected, the snapshot is dropped. blockingAwait waits for the invoke
    // to finish and rethrows any error to the caller.
    if (hub.isConnected()) {
        hub.hubConnection
            .invoke(
                "event",
                CustomerEvent(
                    EventType.RRWebFullSnapshot,
                    String(outputStream.toByteArray(), Charsets.ISO_8859_1),
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                    null
                )
            )
            .subscribeOn(Schedulers.io())
            .blockingAwait()
    }
}
