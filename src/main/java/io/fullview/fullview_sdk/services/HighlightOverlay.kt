/*
 * Sets up a translucent overlay surface that ignores touch and focus, and draws on it each
 * highlight the agent sends. A main-thread coroutine collects highlightsState and hands every
 * non-null value to a new HighlightTrailDrawer, which is given this overlay. That collection ends
 * for good once the surface is detached from its window. Nothing here adds the surface to
 * windowManager.
 */
package io.fullview.fullview_sdk.services

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import io.fullview.fullview_sdk.R
import io.fullview.fullview_sdk.ui.Highlight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * A full-screen, see-through surface over other apps on which the agent's highlights are drawn
 * while the screen is shared. Each highlight put in highlightsState is drawn on the main thread
 * until the surface leaves the window.
 */
internal class HighlightOverlay(context: Context) {
    /**
     * Z-ordered on top and translucent, so the strokes sit above the content while everything else
     * shows through.
     */
    val surface = SurfaceView(context).apply {
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
    }
    var overlayView: View? = surface
    /**
     * May be null if the context provides no WindowManager service.
     */
    val windowManager: WindowManager? = context.getSystemService(WindowManager::class.java)
    /**
     * TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; the two flags let
     * touches and key focus pass through to whatever is underneath.
     */
    var layoutParams: WindowManager.LayoutParams? = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    )
    /**
     * Starts as null. A StateFlow skips a value equal to its current one, so sending Highlight(10,
     * 20) twice in a row draws it only once.
     */
    val highlightsState = MutableStateFlow<Highlight?>(null)
    var lastPointTime: Long? = null
    /**
     * A new drawer is made for each highlight, so only fields of this overlay, such as this path,
     * lastPointTime and lastUpdateState, carry over from one point to the next.
     */
    val path = Path()
    val lastUpdateState = MutableStateFlow(0L)
    val paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.highlighter)
        // Alpha 64 out of 255 leaves the 20-pixel, round-capped stroke about a quarter opaque.
        alpha = 64
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 20f
    }

    /**
     * The Main dispatcher keeps every draw on the main thread; once cancelled on detach, the scope
     * cannot start drawing again.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        scope.launch {
            highlightsState.filterNotNull().collect {
                HighlightTrailDrawer(context.resources.displayMetrics, this@HighlightOverlay).apply { highlight = it }.draw()
            }
        }
        surface.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}
            override fun onViewDetachedFromWindow(view: View) = scope.cancel()
        })
    }
}
