/*
 * Shares the current member's profile through ActivityNavigator, reading the member number, gender
 * and nickname from the home state when invoked.
 */
package app.home.ui

import androidx.compose.runtime.State
import app.core.context.ActivityNavigator

class ProfileShareAltIntent(
    private val fragment: HomeFragmentV3,
    private val homeState: State<HomeUiState>
) : () -> Unit {

    override fun invoke() {
        ActivityNavigator.shareProfile(
            fragment.requireActivity(),
            homeState.value.memberInfo?.memNo.toString(),
            homeState.value.memberInfo?.gender ?: "",
            homeState.value.memberInfo?.nickName.toString()
        )
    }
}
