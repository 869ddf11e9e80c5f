/*
 * Resets message input. It first stops speech recognition through the activity, then clears the
 * typed text, returns the send state to WAIT and marks the keyboard hidden.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import db.RecodeState

internal class ResetInputAction(
    val activity: MessageRoomActivity,
    val messageTextState: MutableState<String>,
    val sendState: MutableState<RecodeState>,
    val keyboardShownState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        MessageRoomActivity.dispatchStopSpeechRecognition(activity)
        messageTextState.value = ""
        sendState.value = RecodeState.WAIT
        keyboardShownState.value = false
    }
}
