/*
 * Fragment transaction helpers on the activity's support fragment manager. Each call opens its own
 * transaction, applies one add, hide, show, remove or replace, and commits it. Commits run
 * asynchronously, so findFragment may not see a fragment added by a call just made until the
 * manager runs its pending transactions.
 */
package com.zaldebex.global.common_util.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Adds fragment into the container view, on the back stack when asked; allowed after state is saved. */
fun FragmentActivity.addFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false) {
    val transaction = supportFragmentManager.beginTransaction().add(containerId, fragment)
    // The null name means the entry is popped by position, not by name; Back then undoes the add.
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commitAllowingStateLoss()
}

/** Hides fragment (null: nothing to hide); allowed after state is saved. */
fun FragmentActivity.hideFragment(fragment: Fragment?) {
    // A null fragment returns before any transaction is opened, so nothing is committed.
    fragment ?: return
    supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
}

/** Shows a hidden fragment again; allowed after state is saved. */
fun FragmentActivity.showFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
}

/** Removes fragment (null: nothing to remove); allowed after state is saved. */
fun FragmentActivity.removeFragment(fragment: Fragment?) {
    fragment ?: return
    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

/** Replaces what the container view shows with fragment, on the back stack when asked; allowed after state is saved. */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false) {
    // replace removes every fragment already added to that container before adding this one.
    val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commitAllowingStateLoss()
}

/** The fragment that the container view holds now, or null. */
fun FragmentActivity.findFragment(containerId: Int): Fragment? = supportFragmentManager.findFragmentById(containerId)
