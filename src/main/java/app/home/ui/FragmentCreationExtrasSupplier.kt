/*
 * Produces CreationExtras from the given producer, falling back to the hosting activity's default
 * extras when no producer is supplied.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback reads the activity, not the fragment, so requireActivity throws if the
        // fragment is detached.
        return if (extrasProducer == null) {
            return this.fragment.requireActivity().defaultViewModelCreationExtras
        } else extrasProducer.invoke() ?: return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
