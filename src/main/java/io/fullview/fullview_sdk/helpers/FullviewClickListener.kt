package io.fullview.fullview_sdk.helpers

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter

/**
 * Extension function of View to set a click listener that is blocked if the
 * MotionEvent meta state is {[KeyEvent.META_META_ON]} value
 */
@SuppressLint("ClickableViewAccessibility")
internal fun View.setBlockingClickListener(block: () -> Unit) {
    // Returning false for events whose meta state is exactly META_META_ON lets them pass through
    // to the view's own handling, so the clicks sendClick synthesizes reach it. Every other touch
    // is consumed, and block runs only on ACTION_UP.
    setOnTouchListener { _, event ->
        if (event.metaState == KeyEvent.META_META_ON) false else true.also {
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                block()
            }
        }
    }
}

/**
 * Extension function of View that consumes every touch event whose meta state is not
 * {[KeyEvent.META_META_ON]} and performs the click itself on ACTION_UP.
 */
@SuppressLint("ClickableViewAccessibility")
internal fun View.blockClickEvent() {
    setOnTouchListener { v, event ->
        if (event.metaState == KeyEvent.META_META_ON) { false } else {
            true.also {
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    // Consuming the touch stops the view's normal click handling, so performClick
                    // is called here to keep the listener firing for the synthetic path only.
                    v.performClick()
                }
            }
        }
    }
}

/**
 * The filter returns true, which consumes the event, only for META_META_ON events. All other
 * pointer input reaches the composable unchanged.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun Modifier.blockClickEvent() =
    this.then(
        Modifier.pointerInteropFilter(
            onTouchEvent = remember {
                { event: MotionEvent ->
                    event.metaState == KeyEvent.META_META_ON
                }
            }
        )
    )
