/*
 * Records which introduce entry was liked and starts the like animation for it. The class is
 * itself the four-argument callback. invoke turns the Compose Offset into its packed Long and
 * passes it to onIntroduceLike. That method runs onBefore, copies the pair and introduce fields
 * into the shared states, and then sets the animation's end offset and type.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import app.map.compose.LikeAnimationState
import app.map.compose.LikeAnimationType
import kotlin.Pair as p_2

internal class IntroduceLikeHandler(
    private val onBefore: () -> Unit,
    private val likeState: LikeAnimationState,
    private val textPairState: MutableState<p_2<String, String>?>,
    private val textState: MutableState<String>,
    private val countState: MutableState<Int>,
    private val indexState: MutableState<Int>,
) : (p_2<String, String>, CommonProfileIntroduceModel, LikeAnimationType, Offset) -> Unit {
    /**
     * Can be called directly with an offset that is already packed, without the Offset wrapper.
     */
    fun onIntroduceLike(
        data: p_2<String, String>,
        introduce: CommonProfileIntroduceModel,
        likeAniScreen: LikeAnimationType,
        offset: Long,
    ) {
        onBefore()
        setTextPair(textPairState, data)
        // Missing fields fall back to defaults: null introduceOriginal becomes an empty string,
        // and null promptCode or introduceNo becomes 0.
        setText(textState, introduce.introduceOriginal ?: "")
        setCount(countState, introduce.promptCode ?: 0)
        setIndex(indexState, introduce.introduceNo ?: 0)
        likeState.updateEndOffset(offset)
        likeState.setAnimationType(likeAniScreen)
    }

    override fun invoke(
        data: p_2<String, String>,
        introduce: CommonProfileIntroduceModel,
        likeAniScreen: LikeAnimationType,
        offset: Offset,
    ) {
        onIntroduceLike(data, introduce, likeAniScreen, offset.packedValue)
    }
}
