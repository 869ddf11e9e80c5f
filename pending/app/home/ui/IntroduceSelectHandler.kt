/*
 * Handles a tap on a profile introduce entry. It copies the entry's fields into the shared states,
 * plays the about-me like animation at the tap offset, hides the bottom bar and sends the like.
 */
package app.home.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType
import profile.content.ProfileContentIntroduces

internal class IntroduceSelectHandler(
    private val homeFragment: HomeFragmentV3,
    private val likeAnimationState: LikeAnimationState,
    private val originalState: MutableState<String>,
    private val translateState: MutableState<String>,
    private val promptState: MutableState<String>,
    private val promptCodeState: MutableIntState,
    private val introduceNoState: MutableIntState
) {
    fun onIntroduceSelected(
        introduce: ProfileContentIntroduces,
        offset: Offset
    ) {
        // None of this runs directly here: it is passed to prepareAndRun, which passes it on to
        // checkLikeAvailable.
        homeFragment.accessHomeViewModel.prepareAndRun {
            homeFragment.accessHomeViewModel.checkLikeAvailable {
                // Null fields fall back to an empty string or 0, so the states never hold null.
                // All five values are written before sendLike is called.
                setIntroduceOriginal(originalState, introduce.introduceOriginal ?: "")
                setIntroduceTranslate(translateState, introduce.introduceTranslate ?: "")
                setPromptText(promptState, introduce.prompt ?: "")
                setPromptCode(promptCodeState, introduce.promptCode ?: 0)
                setIntroduceNo(introduceNoState, introduce.introduceNo ?: 0)

                likeAnimationState.updateOffset(offset)
                likeAnimationState.updateType(LikeAnimationType.ABOUT_ME)
                likeAnimationState.show()

                homeFragment.accessNavigationViewModel.setBottomBarVisible(false)
                homeFragment.accessHomeViewModel.sendLike()
            }
        }
    }
}
