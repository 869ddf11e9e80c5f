/*
 * Final step of the about-me like flow, run through runLikeAction. It copies the chosen introduce
 * into the shared states, plays the like animation at the tap, hides navigation and notifies the
 * home view model.
 */
package app.home.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType
import profile.content.ProfileContentIntroduces

class AboutMeSelectCommit(
    private val introduce: ProfileContentIntroduces,
    private val likeAnimationState: LikeAnimationState,
    private val fragment: HomeFragmentV3,
    private val currentIntroduce: MutableState<String>,
    private val currentTranslateIntroduce: MutableState<String>,
    private val introducePrompt: MutableState<String>,
    private val promptCode: MutableIntState,
    private val introduceNo: MutableIntState,
    private val offset: Offset
) : () -> Unit {

    override fun invoke() {
        // Null text fields become empty strings and null codes become 0, so a missing promptCode
        // or introduceNo reads as 0.
        currentIntroduce.value = introduce.introduceOriginal.orEmpty()
        currentTranslateIntroduce.value = introduce.introduceTranslate.orEmpty()
        introducePrompt.value = introduce.prompt.orEmpty()
        promptCode.intValue = introduce.promptCode ?: 0
        introduceNo.intValue = introduce.introduceNo ?: 0
        // Offset and type are set before show(), so the animation opens at the tap in the about-me
        // style.
        likeAnimationState.apply {
            updateOffset(offset)
            updateType(LikeAnimationType.ABOUT_ME)
            show()
        }
        HomeFragmentV3.accessNavigationViewModel(fragment).setNavigationVisible(false)
        HomeFragmentV3.accessHomeViewModel(fragment).onLikeAction()
    }
}
