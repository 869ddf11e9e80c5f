/*
 * Picks the ViewModelProvider.Factory for a lazily resolved store owner, using the owner's own
 * default factory when it has one and the fragment's otherwise.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactorySupplier(private val fragment: Fragment, private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the owner on the first factory request, not when this
        // supplier is built.
        val owner = ownerLazy.value
        val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // Owners without HasDefaultViewModelProviderFactory, or whose default is null, use the
        // fragment's factory.
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
