/*
 * Handles a tap on a media item together with its screen Offset: it marks media as selected,
 * stores the tapped model, aims the like animation at the offset, starts it as a VOICE response
 * and shows it, then asks the view model to refresh.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.component.ProfileLikeAnimationState
import com.zaldebex.global.feature_profile_compose.component.ProfileResponseType

/**
 * 미디어 선택 핸들러 — 보이스 타겟 위치/요청/애니메이션 표시.
 */
internal class MediaSelectHandler(
    private val animation: ProfileLikeAnimationState,
    private val activity: ProfileV2Activity,
    private val mediaSelected: MutableState<Boolean>,
    private val selectedMedia: MutableState<ReceiveLikesMediaModel?>,
) : (ReceiveLikesMediaModel, Offset) -> Unit {

    override fun invoke(model: ReceiveLikesMediaModel, offset: Offset) {
        ProfileV2StateHelper.setMediaSelected(mediaSelected, true)
        ProfileV2StateHelper.setSelectedMedia(selectedMedia, model)
        // Target offset, animation type and show are applied in this order on the same animation
        // state object.
        animation.apply {
            setTargetOffset(offset)
            requestAnimation(ProfileResponseType.VOICE)
            show()
        }
        // The refresh runs on every tap, after the local states and the animation have been
        // updated.
        activity.viewModel.refresh()
    }
}
