/*
 * Turns a tap on a voice item into the start of the voice like flow, capturing the item and tap
 * offset but no size.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState

class VoiceItemClick(
    private val fragment: HomeFragmentV3,
    private val likeAnimationState: LikeAnimationState,
    private val selectedVoice: MutableState<ReceiveLikesMediaModel?>
) : (ReceiveLikesMediaModel, Offset) -> Unit {

    override fun invoke(mediaData: ReceiveLikesMediaModel, offset: Offset) {
        // The wrapper runs only if runIfAllowed invokes it, and it then hands a VoiceSelectCommit
        // to runLikeAction.
        HomeFragmentV3.accessHomeViewModel(fragment).runIfAllowed(
            VoiceSelectWrapper(fragment, mediaData, likeAnimationState, selectedVoice, offset)
        )
    }
}
