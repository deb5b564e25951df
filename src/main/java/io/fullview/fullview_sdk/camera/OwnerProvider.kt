/*
 * Resolves the view model store owner as the provider's camera fragment.
 */
package io.fullview.fullview_sdk.camera

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val fragmentProvider: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke() = fragmentProvider()
}
