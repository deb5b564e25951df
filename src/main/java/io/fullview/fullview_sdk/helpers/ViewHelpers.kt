package io.fullview.fullview_sdk.helpers

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

object ViewHelpers {
    /**
     * Simulate a click of a specific view given the coordinates
     * @param[view] view to click
     * @param[x] position x of the click
     * @param[y] position y of the click
     */
    fun sendClick(view: View, x: Float, y: Float) {
        // META_META_ON marks these events as synthetic, so the blocking listeners above let them
        // through to normal view handling.
        val mDownEvent: MotionEvent = MotionEvent.obtain(
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            MotionEvent.ACTION_DOWN, x, y, KeyEvent.META_META_ON
        )
        val mUpEvent: MotionEvent = MotionEvent.obtain(
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            MotionEvent.ACTION_UP, x, y, KeyEvent.META_META_ON
        )
        view.dispatchTouchEvent(mDownEvent)
        view.dispatchTouchEvent(mUpEvent)
        // The events are recycled only after both dispatches have returned, because a recycled
        // MotionEvent must not be used again.
        mDownEvent.recycle()
        mUpEvent.recycle()
    }
}
