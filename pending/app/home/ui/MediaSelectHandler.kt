/*
 * Handles a tap on a media item. Inside checkLikeAvailable it stores the item, plays the media
 * like animation at the tapped element's position and size, flags video items, hides the bottom
 * bar and sends the like.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType

internal class MediaSelectHandler(
    private val homeFragment: HomeFragmentV3,
    private val likeAnimationState: LikeAnimationState,
    private val mediaState: MutableState<ReceiveLikesMediaModel?>,
    private val videoFlagState: MutableState<Boolean>
) {
    fun onMediaSelected(
        mediaData: ReceiveLikesMediaModel,
        offset: Offset,
        size: Size
    ) {
        // Unlike the voice and introduce handlers, this one does not go through prepareAndRun.
        homeFragment.accessHomeViewModel.checkLikeAvailable {
            setLikesMedia(mediaState, mediaData)
            likeAnimationState.updateOffset(offset)
            likeAnimationState.updateSize(size)
            likeAnimationState.updateType(LikeAnimationType.MEDIA)
            likeAnimationState.show()

            // The check is exact and case-sensitive. This handler only ever sets the flag to true
            // and never clears it.
            if (mediaData.type == "video") {
                setVideoFlag(videoFlagState, true)
            }

            homeFragment.accessNavigationViewModel.setBottomBarVisible(false)
            homeFragment.accessHomeViewModel.sendLike()
        }
    }
}
