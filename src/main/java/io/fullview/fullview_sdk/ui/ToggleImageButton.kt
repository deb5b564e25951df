/*
 * Adds a checked flag to an image button. performClick flips the flag before the normal click
 * handling, and setChecked tells the single registered listener only when the value actually
 * changes.
 */
package io.fullview.fullview_sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageButton

/**
 * An ImageButton that stays checked or unchecked; a click toggles it, and the listener hears of
 * every change.
 */
class ToggleImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageButton(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(toggle: ToggleImageButton, checked: Boolean)
    }

    private var checked = false
    private var listener: OnCheckedChangeListener? = null

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the current value again returns early, so the listener never hears a repeat.
        if (this.checked == checked) return
        this.checked = checked
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() = setChecked(!checked)

    /**
     * Toggles first, so an OnClickListener run by super.performClick already sees the new state.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }
}
