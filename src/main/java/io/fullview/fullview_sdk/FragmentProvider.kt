/*
 * Returns the same wrapped FullviewFragment instance on every call.
 */
package io.fullview.fullview_sdk

class FragmentProvider(private val fragment: FullviewFragment) : (() -> FullviewFragment) {
    override fun invoke(): FullviewFragment {
        return fragment
    }
}
