/*
 * Calls ActivityNavigator.openSettings with the fragment's activity; requireActivity throws if the
 * fragment is not attached.
 */
package app.home.ui

import app.core.context.ActivityNavigator

class OpenSettingsAction(
    private val fragment: HomeFragmentV3
) : () -> Unit {

    override fun invoke() {
        ActivityNavigator.openSettings(fragment.requireActivity())
    }
}
