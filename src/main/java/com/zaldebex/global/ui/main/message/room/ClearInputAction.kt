/*
 * Builds a callback that sets the RecodeState to WAIT and then empties the message text.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import db.RecodeState

fun clearInputAction(
    sendState: MutableState<RecodeState>,
    messageText: MutableState<String>,
): () -> Unit = {
    sendState.value = RecodeState.WAIT
    messageText.value = ""
}
