/*
 * Turns a tap on an introduce entry into the first step of the about-me like flow. It wraps the
 * entry, the tap offset and the shared states so the home view model can run them.
 */
package app.home.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.home.component.LikeAnimationState
import profile.content.ProfileContentIntroduces

class AboutMeIntroduceHandler(
    private val fragment: HomeFragmentV3,
    private val likeAnimationState: LikeAnimationState,
    private val currentIntroduce: MutableState<String>,
    private val currentTranslateIntroduce: MutableState<String>,
    private val introducePrompt: MutableState<String>,
    private val promptCode: MutableIntState,
    private val introduceNo: MutableIntState
) : (ProfileContentIntroduces, Offset) -> Unit {

    override fun invoke(introduce: ProfileContentIntroduces, offset: Offset) {
        // Nothing is written here. The wrapper runs only if runIfAllowed invokes it, and it then
        // passes an AboutMeSelectCommit on to runLikeAction.
        HomeFragmentV3.accessHomeViewModel(fragment).runIfAllowed(
            AboutMeSelectWrapper(fragment, introduce, likeAnimationState, currentIntroduce, currentTranslateIntroduce, introducePrompt, promptCode, introduceNo, offset)
        )
    }
}
