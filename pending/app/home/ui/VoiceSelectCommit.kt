/*
 * Final step of the voice like flow. It selects the voice item, plays the voice-type like
 * animation at the tap, hides navigation and notifies the home view model.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType

class VoiceSelectCommit(
    private val mediaData: ReceiveLikesMediaModel,
    private val likeAnimationState: LikeAnimationState,
    private val fragment: HomeFragmentV3,
    private val selectedVoice: MutableState<ReceiveLikesMediaModel?>,
    private val offset: Offset
) : () -> Unit {

    override fun invoke() {
        selectedVoice.value = mediaData
        likeAnimationState.apply {
            updateOffset(offset)
            updateType(LikeAnimationType.VOICE)
            show()
        }
        // This is the same closing order as the media and about-me commits: navigation is hidden
        // before onLikeAction is called.
        HomeFragmentV3.accessNavigationViewModel(fragment).setNavigationVisible(false)
        HomeFragmentV3.accessHomeViewModel(fragment).onLikeAction()
    }
}
