/*
 * Callable that hides the banner, asks the navigation view model for MyPage, then opens profile
 * editing after a delay.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.launchAfterDelay

class MyPageNavigateAction(private val fragment: HomeFragmentV3, private val bannerVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setBannerVisible(bannerVisible, false)
        fragment.getNavigationViewModel().navigateTo(NavigationType.MyPage)
        // Edit-profile opens 700 ms after navigation is requested, not in the same step.
        fragment.launchAfterDelay(700) { fragment.openEditProfile() }
    }
}
