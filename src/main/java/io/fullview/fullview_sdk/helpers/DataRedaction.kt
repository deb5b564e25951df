/*
 * Wraps composable content in a box and lays a secure SurfaceView over it at the same size. This
 * covers the content when the screen is captured. The box takes its size from the content, and the
 * overlay fills that box.
 */
package io.fullview.fullview_sdk.helpers

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Composable function that redacts sensitive data from the output of [content].
 */
@Composable
public fun DataRedaction(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // IntrinsicSize.Min sizes the box from the content's minimum intrinsic size. The overlay's
    // fillMax modifiers then match the content's bounds rather than all available space.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .width(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart,
    ) {

        content()
        // Because this view is declared after content, the Box places it above the content.
        AndroidView(
            factory = { context ->
                SurfaceView(context)
                    .apply {
                        // A secure surface is kept out of screenshots and screen recordings.
                        this.setSecure(true)
                        // This places the surface above the window itself, so it stays over the
                        // content.
                        this.setZOrderOnTop(true)
                        this.isDrawingCacheEnabled = true
                        this.setDrawingCacheBackgroundColor(resources.getColor(android.R.color.black))
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        this.layoutParams = params
                    }
            },
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        )

    }
}
