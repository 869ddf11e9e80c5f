/*
 * Suspending effect that branches on sendEnabled. When it is true, it loads the view model's
 * initial data and then requests focus; when it is false, it calls resetInput with true.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusOnSendEffect(
    activity: MessageRoomActivity,
    sendEnabled: MutableState<Boolean>,
    focusRequester: MutableState<FocusRequester>,
) {
    if (sendEnabled.value) {
        activity.getViewModelOf().loadInitialData()
        focusRequester.value.requestFocus()
    } else {
        activity.getViewModelOf().resetInput(true)
    }
}
