/*
 * Marks the service coach mark as shown in the fragment's preferences.
 */
package app.home.ui

internal class EnableSearchAction(private val homeFragment: HomeFragmentV3) {
    operator fun invoke() {
        homeFragment.preferenceUtil.isHasShownServiceCoachMark = true
    }
}
