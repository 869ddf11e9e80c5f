/*
 * Turns long-press, tap and drag callbacks from detectMediaGestures into updates of shared Compose
 * state and calls to the caller's callbacks. The flag state latches on the first drag, so
 * onAction(true, ...) fires once until a tap clears it with onAction(false, ...). Every drag event
 * still forwards its amount and scale to onDragEnd. A long press sets the menu state, and a tap
 * clears it.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import profile.content.ProfileContentMedia

// 제스처 처리
class MediaTapGestureCoroutine(
    private val media: ProfileContentMedia,
    private val onAction: (Boolean, Offset, String) -> Unit,
    private val onDragEnd: (Offset, Float) -> Unit,
    private val flag: MutableState<Boolean>,
    private val offset: MutableState<Offset>,
    private val stringState: MutableState<String>,
    private val captionState: MutableState<String>,
    private val menuState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectMediaGestures(
            onLongPress = {
                menuState.value = true
            },
            onTap = {
                flag.value = false
                onAction(false, offset.value, stringState.value)
                menuState.value = false
            },
            onDrag = { change, dragAmount, scale, rotation ->
                if (!flag.value) {
                    flag.value = true
                    // Photos report stringState and videos report captionState. Any other type
                    // sends no onAction, but flag still stays set.
                    when (media.type) {
                        "photo" -> onAction(
                            true,
                            offset.value,
                            stringState.value
                        )

                        "video" -> onAction(
                            true,
                            offset.value,
                            captionState.value
                        )
                    }
                }
                onDragEnd(dragAmount, scale)
            }
        )
    }
}
