/*
 * Marks the scroll-down coach mark as shown, which stops ClearFilterAction's follow-up notice.
 */
package app.home.ui

internal class EnableFilterAction(private val homeFragment: HomeFragmentV3) {
    operator fun invoke() {
        homeFragment.preferenceUtil.isHasShownScrollDownCoachMark = true
    }
}
