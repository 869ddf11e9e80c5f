/*
 * Builds a callback that sets the shared RecodeState to END each time it runs.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import db.RecodeState

fun closePickerAction(
    sendState: MutableState<RecodeState>,
): () -> Unit = {
    sendState.value = RecodeState.END
}
