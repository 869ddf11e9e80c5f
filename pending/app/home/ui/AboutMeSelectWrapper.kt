/*
 * Middle step of the about-me like flow. When run, it builds an AboutMeSelectCommit from the same
 * captured values and hands it to the home view model's runLikeAction.
 */
package app.home.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.home.component.LikeAnimationState
import profile.content.ProfileContentIntroduces

class AboutMeSelectWrapper(
    private val fragment: HomeFragmentV3,
    private val introduce: ProfileContentIntroduces,
    private val likeAnimationState: LikeAnimationState,
    private val currentIntroduce: MutableState<String>,
    private val currentTranslateIntroduce: MutableState<String>,
    private val introducePrompt: MutableState<String>,
    private val promptCode: MutableIntState,
    private val introduceNo: MutableIntState,
    private val offset: Offset
) : () -> Unit {

    override fun invoke() {
        // The commit's constructor lists introduce and likeAnimationState ahead of fragment, so
        // the positional arguments follow that order rather than this class's.
        HomeFragmentV3.accessHomeViewModel(fragment).runLikeAction(
            AboutMeSelectCommit(introduce, likeAnimationState, fragment, currentIntroduce, currentTranslateIntroduce, introducePrompt, promptCode, introduceNo, offset)
        )
    }
}
