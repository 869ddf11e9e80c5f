/*
 * Does nothing when the fragment has no activity, as when it is detached.
 */
package navigation

import androidx.fragment.app.Fragment

/** Closes the screen this fragment shows: its host activity finishes. */
fun Fragment.closeScreen() {
    activity?.finish()
}
