package app.home.ui

import androidx.compose.runtime.MutableState
import profile.content.ProfileContentIntroduces

/**
 * 소개글 숨기기
 */
class IntroduceDismissHandler(
    private val fragment: HomeFragmentV3,
    private val homeIntroduceModel: MutableState<String?>
) : (ProfileContentIntroduces) -> Unit {

    /**
     * Clears the shown introduce first so the UI drops it at once, then asks the view model to
     * translate this entry (sendIntroduce; the card's "view original" hides the translation again).
     */
    override fun invoke(data: ProfileContentIntroduces) {
        homeIntroduceModel.value = null
        HomeFragmentV3.accessHomeViewModel(fragment).sendIntroduce(data)
    }
}
