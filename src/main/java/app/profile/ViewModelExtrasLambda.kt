/*
 * Supplies creation extras for a view model in a set order. It uses the producer's extras when a
 * producer exists and returns a value, then the owner's default extras, then CreationExtras.Empty.
 */
package app.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            producer()?.let { return it }
        }
        // The lazy owner is read only when no producer extras were returned. An owner without
        // default-factory support yields Empty.
        val storeOwner = (owner.value as? HasDefaultViewModelProviderFactory)
        return storeOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
