/*
 * Sends the user to profile editing. It lowers the selection flag and sets the navigation type to
 * MyPage, then opens the edit screen after a delay.
 */
package app.like.ui

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.launchAfterDelay

class MyPageNavigationAction
    constructor(
        private val fragment: LorriTroFragmentV2,
        private val selectionState: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            LorriTroContent.setSelectionFlag(selectionState, false)
            LorriTroFragmentV2.navigationViewModelOf(fragment).setNavigationType(NavigationType.MyPage)
            // The 700 ms wait starts only after the two calls above have run.
            fragment.launchAfterDelay(700L) { // 딜레이 후에 실행
                LorriTroFragmentV2.openEditProfile(fragment)
            }
        }
    }
