package app.home.ui

import androidx.fragment.app.FragmentActivity
import app.keyboard.KeyboardVisibilityObserver

/**
 * Forwards keyboard visibility changes to the home screen's callback while it is active.
 */
internal class BackPressCallback(
    private val home: HomeFragmentV3,
    activity: FragmentActivity
) : KeyboardVisibilityObserver(activity) {

    /**
     * Visibility changes are dropped while the home screen is inactive.
     */
    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        if (home.isActive) {
            home.dismissCallback(isVisible)
        }
    }
}
