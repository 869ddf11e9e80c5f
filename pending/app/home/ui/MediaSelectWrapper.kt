/*
 * Middle step of the media like flow. When run, it forwards the captured item, offset, size and
 * playback state into a MediaSelectCommit for runLikeAction.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState

class MediaSelectWrapper(
    private val fragment: HomeFragmentV3,
    private val mediaData: ReceiveLikesMediaModel,
    private val likeAnimationState: LikeAnimationState,
    private val selectedMedia: MutableState<ReceiveLikesMediaModel?>,
    private val offset: Offset,
    private val size: Size,
    private val isPlaying: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Argument order follows MediaSelectCommit's constructor, which lists mediaData and
        // likeAnimationState ahead of fragment.
        HomeFragmentV3.accessHomeViewModel(fragment).runLikeAction(
            MediaSelectCommit(mediaData, likeAnimationState, fragment, selectedMedia, offset, size, isPlaying)
        )
    }
}
