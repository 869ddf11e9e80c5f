/*
 * Reads the selected ApiRequest from Compose state and hands it to viewModel.openChat; when the
 * state holds null, the call does nothing.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import request.ApiRequest

/**
 * 선택된 요청이 있으면 viewModel.openChat 으로 위임.
 */
internal class SendMessageAction(
    private val state: MutableState<ApiRequest?>,
    private val activity: ProfileV2Activity,
) : () -> Unit {
    override fun invoke() {
        val request = ProfileV2StateHelper.selectedRequest(state) ?: return
        activity.viewModel.openChat(request)
    }
}
