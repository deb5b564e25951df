// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily.capture

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import co.daily.model.MediaStreamTrack

/**
 * Hands a blank frame of the track's size to captureFrame's callback, posted on the handler;
 * without a track nothing is captured.
 */
class VideoTrackCapturerToBitmap(context: Context, private val handler: Handler) {
    private var track: MediaStreamTrack? = null

    fun setTrack(track: MediaStreamTrack?) {
        this.track = track
    }

    fun release() {
        track = null
    }

    fun captureFrame(callback: (Bitmap) -> Unit) {
        val track = track ?: return
        // A blank frame here; Daily's capturer copies real video.
        handler.post { callback(Bitmap.createBitmap(track.width, track.height, Bitmap.Config.ARGB_8888)) }
    }
}
