package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import db.RecodeState as LikeAniLayout

/**
 * Returns a lambda, so the state moves to END only when the caller invokes it.
 */
fun closePickerAction(
    sendState: MutableState<LikeAniLayout>,
): () -> Unit = {
    sendState.value = LikeAniLayout.END
}
