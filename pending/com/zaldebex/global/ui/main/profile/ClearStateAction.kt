/*
 * Resets two Compose states in one no-argument call through ProfileV2StateHelper: the Boolean flag
 * is set to false first, then the selected ApiRequest is set to null.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import request.ApiRequest

/**
 * UI 상태(show flag / selectedRequest) 클리어.
 */
internal class ClearStateAction(
    private val flagState: MutableState<Boolean>,
    private val requestState: MutableState<ApiRequest?>,
) : () -> Unit {
    override fun invoke() {
        ProfileV2StateHelper.setFlag(flagState, false)
        ProfileV2StateHelper.setSelectedRequest(requestState, null)
    }
}
