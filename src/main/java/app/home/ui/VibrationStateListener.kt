/*
 * Forwards a click type, together with the given context, to the navigation view model's vibrate.
 */
package app.home.ui

import android.content.Context
import app.core.context.ClickType

class VibrationStateListener(
    private val fragment: HomeFragmentV3,
    private val context: Context
) : (ClickType) -> Unit {

    override fun invoke(state: ClickType) {
        fragment.accessNavigationViewModel.vibrate(context, state)
    }
}
