/*
 * Handles a long press on a profile media item. invoke passes Offset.packedValue to
 * onMediaLongPress. That method runs onBefore, saves the item into mediaState, and then sets the
 * like animation's end offset and then its type.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import app.map.compose.LikeAnimationState
import app.map.compose.LikeAnimationType

internal class MediaLongPressHandler(
    private val onBefore: () -> Unit,
    private val likeState: LikeAnimationState,
    private val mediaState: MutableState<ProfileMediaModel?>,
) : (ProfileMediaModel, LikeAnimationType, Offset) -> Unit {
    /**
     * Can be called with an already packed Long offset, which avoids building an Offset.
     */
    fun onMediaLongPress(
        data: ProfileMediaModel,
        likeAniScreen: LikeAnimationType,
        offset: Long,
    ) {
        onBefore()
        setMediaModel(mediaState, data)
        likeState.updateEndOffset(offset)
        likeState.setAnimationType(likeAniScreen)
    }

    override fun invoke(data: ProfileMediaModel, likeAniScreen: LikeAnimationType, offset: Offset) {
        onMediaLongPress(data, likeAniScreen, offset.packedValue)
    }
}
