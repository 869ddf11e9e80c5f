/*
 * Forwards a vibration request of the given click type, with the stored context, to the navigation
 * view model.
 */
package app.home.ui

import android.content.Context
import app.core.context.ClickType

internal class VibrationHandler(
    private val homeFragment: HomeFragmentV3,
    private val context: Context
) {
    fun onVibrationChanged(vibrationState: ClickType) {
        homeFragment.accessNavigationViewModel.vibrate(context, vibrationState)
    }
}
