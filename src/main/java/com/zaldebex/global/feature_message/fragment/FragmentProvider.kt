/*
 * Returns the fragment it was built with every time it is invoked.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
