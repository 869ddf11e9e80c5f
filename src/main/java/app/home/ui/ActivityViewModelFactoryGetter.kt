/*
 * Returns the hosting activity's default ViewModelProvider.Factory, looked up again on every
 * invoke rather than captured at construction.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is detached when the factory is requested.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
