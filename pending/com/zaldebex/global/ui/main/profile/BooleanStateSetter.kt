/*
 * Wraps a Boolean MutableState as a (Boolean) -> Unit callback that stores each received value
 * through ProfileV2StateHelper.setEnabled.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState

/**
 * 활성화 여부 상태 setter 콜백.
 */
internal class BooleanStateSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        ProfileV2StateHelper.setEnabled(state, value)
    }
}
