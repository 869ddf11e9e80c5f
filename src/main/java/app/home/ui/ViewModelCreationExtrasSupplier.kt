/*
 * Resolves CreationExtras in order: producer result, then the owner's default extras, then
 * CreationExtras.Empty.
 */
package app.home.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The owner lazy is only resolved when there is no producer; owners lacking
        // HasDefaultViewModelProviderFactory yield Empty.
        return extrasProducer?.invoke() ?: ownerLazy.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    }
}
