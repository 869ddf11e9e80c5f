/*
 * Final step of the media like flow. It selects the item, plays the media-type like animation,
 * hides navigation and notifies the home view model.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType

class MediaSelectCommit(
    private val mediaData: ReceiveLikesMediaModel,
    private val likeAnimationState: LikeAnimationState,
    private val fragment: HomeFragmentV3,
    private val selectedMedia: MutableState<ReceiveLikesMediaModel?>,
    private val offset: Offset,
    private val size: Size,
    private val isPlaying: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        selectedMedia.value = mediaData
        likeAnimationState.apply {
            updateOffset(offset)
            // Only this commit also passes a size to the animation state; the voice and about-me
            // commits set the offset alone.
            updateSize(size)
            updateType(LikeAnimationType.MEDIA)
            show()
        }
        // Playback starts only when the type is exactly "video". Any other type leaves isPlaying
        // as it was.
        if (mediaData.type == "video") {
            isPlaying.value = true
        }
        HomeFragmentV3.accessNavigationViewModel(fragment).setNavigationVisible(false)
        HomeFragmentV3.accessHomeViewModel(fragment).onLikeAction()
    }
}
