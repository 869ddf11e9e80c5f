/*
 * Passes the given click type and the held context to the navigation view model's vibrate call.
 */
package app.home.ui

import android.content.Context
import app.core.context.ClickType

internal class VibrationSettingHandler(
    private val homeFragment: HomeFragmentV3,
    private val context: Context
) {
    fun onVibrationSettingChanged(vibrationState: ClickType) {
        homeFragment.accessNavigationViewModel.vibrate(context, vibrationState)
    }
}
