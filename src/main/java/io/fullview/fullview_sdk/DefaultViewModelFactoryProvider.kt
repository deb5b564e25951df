/*
 * Picks the view model factory when invoked: the lazily resolved owner's default factory if it
 * provides one, else the fragment's own default factory, which also covers a null owner.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class DefaultViewModelFactoryProvider(
    private val fragment: FullviewFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner?>,
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
