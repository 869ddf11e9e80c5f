/*
 * Yields the activity's ViewModelStore on demand, so ViewModels resolved with it outlive
 * individual fragments.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
