package io.fullview.fullview_sdk.ui

/**
 * A point the agent highlights, as sent by the hub's `highlight` event.
 */
data class Highlight(val x: Int, val y: Int)
