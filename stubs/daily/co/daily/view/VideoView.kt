// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import co.daily.model.MediaStreamTrack

/**
 * A plain View that holds the track it would render.
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var track: MediaStreamTrack? = null
        private set

    /**
     * Only stores the track; Daily's VideoView renders it.
     */
    fun setTrack(track: MediaStreamTrack?) {
        this.track = track
    }
}
