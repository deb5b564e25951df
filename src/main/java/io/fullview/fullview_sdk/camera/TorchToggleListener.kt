/*
 * Flips the camera torch and swaps the button icon when the toggle changes.
 */
package io.fullview.fullview_sdk.camera

import io.fullview.fullview_sdk.R
import io.fullview.fullview_sdk.ui.ToggleImageButton

class TorchToggleListener(private val host: CameraFragment, private val button: ToggleImageButton) : ToggleImageButton.OnCheckedChangeListener {
    override fun onCheckedChanged(toggle: ToggleImageButton, checked: Boolean) {
        val client = host.callController?.callService?.service?.callClient
        // Inverts the current torch setting rather than using checked, and reads an unknown
        // setting as off; with no call client, only the icon changes.
        if (client != null) { val on = client.inputs()?.camera?.settings?.torch ?: false; client.setCameraTorch(!on) }
        button.setImageResource(if (checked) R.drawable.baseline_flashlight_on_24 else R.drawable.baseline_flashlight_off_24)
    }
}
