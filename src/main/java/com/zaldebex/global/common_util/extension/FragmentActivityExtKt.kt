package com.zaldebex.global.common_util.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Adds fragment into the container view, on the back stack when asked; allowed after state is saved. */
fun FragmentActivity.addFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false) {
    val transaction = supportFragmentManager.beginTransaction().add(containerId, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commitAllowingStateLoss()
}
