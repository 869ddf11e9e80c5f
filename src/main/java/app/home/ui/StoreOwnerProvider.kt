/*
 * Casts the producer's result to ViewModelStoreOwner; a result that is not an owner throws
 * ClassCastException.
 */
package app.home.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
