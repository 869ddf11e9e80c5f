/*
 * Calls the supplier and casts its result; a value that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package app.home.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerSupplier(
    private val ownerSupplier: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerSupplier() as ViewModelStoreOwner
    }
}
