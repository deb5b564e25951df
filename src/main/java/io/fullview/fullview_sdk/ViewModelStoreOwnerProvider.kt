/*
 * Returns the FragmentProvider's fragment as a ViewModelStoreOwner, the same instance on every
 * call.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: FragmentProvider):
    (() -> ViewModelStoreOwner){
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
