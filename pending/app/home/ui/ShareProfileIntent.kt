/*
 * Shares the current member's profile through ActivityNavigator, passing the member number, gender
 * and nickname read from the home state when invoked.
 */
package app.home.ui

import androidx.compose.runtime.State
import app.core.context.ActivityNavigator

class ShareProfileIntent(
    private val fragment: HomeFragmentV3,
    private val homeState: State<HomeUiState>
) : () -> Unit {

    override fun invoke() {
        // A null gender falls back to an empty string.
        ActivityNavigator.shareProfile(
            fragment.requireActivity(),
            homeState.value.memberInfo?.memNo.toString(),
            homeState.value.memberInfo?.gender ?: "",
            homeState.value.memberInfo?.nickName.toString()
        )
    }
}
