/*
 * Wraps a fixed fragment as a no-argument function returning it on every call.
 */
package app.home.ui

import androidx.fragment.app.Fragment

class FragmentSupplier2(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
