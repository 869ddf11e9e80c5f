/*
 * Adapts a plain lambda into a Function0 of ViewModelStoreOwner, calling it anew on each invoke
 * with no caching.
 */
package app.home.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val supplier: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return supplier()
    }
}
