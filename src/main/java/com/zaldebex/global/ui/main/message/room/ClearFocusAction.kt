/*
 * Builds a callback that reads the FocusRequester each time it runs and frees its focus.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

fun clearFocusAction(
    focusRequester: MutableState<FocusRequester>,
): () -> Unit = {
    focusRequester.value.freeFocus()
}
