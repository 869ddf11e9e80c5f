/*
 * Hides an introduce entry: the shown introduce is cleared to null first, then the home view
 * model's hideIntroduce receives the entry.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import profile.content.ProfileContentIntroduces

class IntroduceHideHandler(
    private val fragment: HomeFragmentV3,
    private val homeIntroduceModel: MutableState<String?>
) : (ProfileContentIntroduces) -> Unit {

    override fun invoke(data: ProfileContentIntroduces) {
        homeIntroduceModel.value = null
        HomeFragmentV3.accessHomeViewModel(fragment).hideIntroduce(data)
    }
}
