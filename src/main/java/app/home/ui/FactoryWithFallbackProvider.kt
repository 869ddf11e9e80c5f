/*
 * Returns the owner's default factory when the lazily resolved owner implements
 * HasDefaultViewModelProviderFactory, else the fragment's own default factory. Reading
 * ownerLazy.value here resolves the owner on the first invocation.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryWithFallbackProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return owner.takeIf { it is HasDefaultViewModelProviderFactory }
            ?.let { (it as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory }
            ?: fragment.defaultViewModelProviderFactory
    }
}
