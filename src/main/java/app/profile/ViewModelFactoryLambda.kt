/*
 * Supplies a view model factory. It uses the lazy owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, and otherwise the fragment's own default factory.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value here, not at construction, defers resolving the owner until a
        // factory is first requested.
        val storeOwner = (owner.value as? HasDefaultViewModelProviderFactory)
        return storeOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
