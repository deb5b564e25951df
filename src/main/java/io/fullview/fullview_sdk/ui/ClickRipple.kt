package io.fullview.fullview_sdk.ui

/**
 * A ripple drawn where the agent clicked.
 */
data class ClickRipple(val x: Float, val y: Float, val radius: Float, val alpha: Float, val visible: Boolean)
