/*
 * Supplies view model creation extras on demand. The lazy owner is resolved on each call, and its
 * default extras are used when it offers them; otherwise, including for a null owner,
 * CreationExtras.Empty is returned.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class DefaultCreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner?>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
