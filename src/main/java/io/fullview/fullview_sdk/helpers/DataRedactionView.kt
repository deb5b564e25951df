package io.fullview.fullview_sdk.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View that covers its area with a secure surface, hiding it from screenshots and screen recordings.
 */
public open class DataRedactionView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var surfaceView = SurfaceView(context).apply {
            id = View.generateViewId()
            this.setSecure(true)
            this.setZOrderOnTop(true)
            this.isDrawingCacheEnabled = true
            this.setDrawingCacheBackgroundColor(this@DataRedactionView.resources.getColor(android.R.color.black))

            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Read during construction, before any measure pass, so these sizes are zero here.
            params.width = this@DataRedactionView.measuredWidth
            params.height = this@DataRedactionView.measuredHeight
            // The constraints tie all four edges to this layout (its parent), stretching the
            // surface over its whole area, whether or not the layout has an id.
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            this.layoutParams = params
        }

    init {
            // Added once, so the surface sits above any later children only through its Z order.
            addView(surfaceView)
        }
}
