package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState

/**
 * 상태를 true 로 설정하는 컴포저블 인자용 콜백.
 */
internal class SetFlagTrueAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Always sets true; the flag is not cleared here.
        ProfileV2StateHelper.setFlagValue(state, true)
    }
}
