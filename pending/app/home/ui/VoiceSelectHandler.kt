/*
 * Handles a tap on a voice item. Inside prepareAndRun and checkLikeAvailable it stores the voice
 * model, plays the voice like animation at the tap offset, hides the bottom bar and sends the
 * like.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType

internal class VoiceSelectHandler(
    private val homeFragment: HomeFragmentV3,
    private val likeAnimationState: LikeAnimationState,
    private val mediaState: MutableState<ReceiveLikesMediaModel?>
) {
    fun onVoiceSelected(
        model: ReceiveLikesMediaModel?,
        offset: Offset
    ) {
        homeFragment.accessHomeViewModel.prepareAndRun {
            homeFragment.accessHomeViewModel.checkLikeAvailable {
                // A null model is stored as it is. Unlike the media handler, no size is passed to
                // the animation.
                setLikesMedia(mediaState, model)
                likeAnimationState.updateOffset(offset)
                likeAnimationState.updateType(LikeAnimationType.VOICE)
                likeAnimationState.show()
                homeFragment.accessNavigationViewModel.setBottomBarVisible(false)
                homeFragment.accessHomeViewModel.sendLike()
            }
        }
    }
}
