/*
 * Returns the wrapped camera fragment unchanged on each call.
 */
package io.fullview.fullview_sdk.camera

class FragmentProvider(private val fragment: CameraFragment) : () -> CameraFragment {
    override fun invoke() = fragment
}
