/*
 * Middle step of the voice like flow. When run, it builds a VoiceSelectCommit from the captured
 * values and passes it to runLikeAction.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState

class VoiceSelectWrapper(
    private val fragment: HomeFragmentV3,
    private val mediaData: ReceiveLikesMediaModel,
    private val likeAnimationState: LikeAnimationState,
    private val selectedVoice: MutableState<ReceiveLikesMediaModel?>,
    private val offset: Offset
) : () -> Unit {

    override fun invoke() {
        // Arguments follow VoiceSelectCommit's order, with mediaData and likeAnimationState ahead
        // of fragment.
        HomeFragmentV3.accessHomeViewModel(fragment).runLikeAction(
            VoiceSelectCommit(mediaData, likeAnimationState, fragment, selectedVoice, offset)
        )
    }
}
