/*
 * Supplies the CreationExtras for a ViewModel tied to the fragment's activity: the producer's
 * result when one is given, otherwise the hosting activity's default extras.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // With no producer the activity's defaults are used; requireActivity throws
        // IllegalStateException if the fragment is not attached at call time.
        return if (extrasProducer == null) {
            return this.fragment.requireActivity().defaultViewModelCreationExtras
        } else extrasProducer.invoke() ?: return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
