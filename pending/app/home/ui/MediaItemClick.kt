/*
 * Turns a tap on a media item into the start of the media like flow, capturing the item, tap
 * offset and item size.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState

class MediaItemClick(
    private val fragment: HomeFragmentV3,
    private val likeAnimationState: LikeAnimationState,
    private val selectedMedia: MutableState<ReceiveLikesMediaModel?>,
    private val isPlaying: MutableState<Boolean>
) : (ReceiveLikesMediaModel, Offset, Size) -> Unit {

    override fun invoke(mediaData: ReceiveLikesMediaModel, offset: Offset, size: Size) {
        // The wrapper runs only if runIfAllowed invokes it, and it then passes a MediaSelectCommit
        // to runLikeAction.
        HomeFragmentV3.accessHomeViewModel(fragment).runIfAllowed(
            MediaSelectWrapper(fragment, mediaData, likeAnimationState, selectedMedia, offset, size, isPlaying)
        )
    }
}
