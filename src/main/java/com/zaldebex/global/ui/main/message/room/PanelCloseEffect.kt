/*
 * Effect that clears the keyboard flag when the scroll value is exactly 1.0 and the touch offset
 * equals the anchor offset.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal class PanelCloseEffect(
    private val scrollState: State<Float>,
    private val anchorState: State<Offset>,
    private val touchState: MutableState<Offset>,
    private val keyboardState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both checks use exact equality: a value of 0.999f, or a touch one pixel off the anchor,
        // leaves keyboardState unchanged. The flag is never set back to true here.
        if (scrollState.value == 1.0f && anchorState.value == touchState.value) {
            keyboardState.value = false
        }
    }
}
