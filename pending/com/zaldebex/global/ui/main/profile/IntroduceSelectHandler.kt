/*
 * Handles a chosen introduce card by first clearing the locally held selected introduce to null,
 * then passing the chosen card to the activity's viewModel.selectIntroduce.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import profile.content.ProfileContentIntroduces

/** 인트로 카드 onSelect → local selected 초기화 + VM selectIntroduce. */
internal class IntroduceSelectHandler(
    private val activity: ProfileV2Activity,
    private val state: MutableState<ProfileContentIntroduces?>,
) : (ProfileContentIntroduces) -> Unit {
    override fun invoke(introduce: ProfileContentIntroduces) {
        // The local selection is cleared before the view model is called, so the two are never
        // updated in the opposite order.
        ProfileV2StateHelper.setSelectedIntroduce(state, null)
        activity.viewModel.selectIntroduce(introduce)
    }
}
