/*
 * A callable that sets the shared popup state to NONE, so the balloon effect changes nothing.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import app.profile.screen.PopupState

class ResetPopupStateAction(
    private val likeType: MutableState<PopupState>,
) : () -> Unit {
    override fun invoke() {
        likeType.value = PopupState.NONE
    }
}
