/*
 * Routes each ClickType to the navigation view model's vibration handling, together with the
 * context given at construction.
 */
package app.home.ui

import android.content.Context
import app.core.context.ClickType

class VibrationStateListener(private val fragment: HomeFragmentV3, private val context: Context) : (ClickType) -> Unit {
    fun onVibrationState(vibrationState: ClickType) {
        fragment.getNavigationViewModel().handleVibration(context, vibrationState)
    }

    /**
     * Lets the listener be passed where a (ClickType) -> Unit is expected.
     */
    override fun invoke(p1: ClickType) {
        onVibrationState(p1)
    }
}
