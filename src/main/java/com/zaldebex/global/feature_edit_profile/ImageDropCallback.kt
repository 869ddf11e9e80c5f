/*
 * Applies an image drop to shared Compose state, keyed on whether the drop snapped. A snapped drop
 * commits the position and url. Any other drop resets the zoom and returns the image to the last
 * committed position.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * 이미지 드롭 처리: 스냅 여부에 따라 상태 반영.
 */
class ImageDropCallback(
    private val flag: MutableState<Boolean>,
    private val offset: MutableState<Offset>,
    private val offsetValue: MutableState<Offset>,
    private val text: MutableState<String>,
    private val scale: MutableFloatState
) : (Boolean, Offset, String) -> Unit {
    fun onImageDropped(isSnapped: Boolean, offsetValue2: Offset, url: String) {
        // Offset and offsetValue both take the drop point, so offsetValue holds the last snapped
        // position.
        if (isSnapped) {
            flag.writeFlag(true)
            offset.writeOffset(Offset(offsetValue2.x, offsetValue2.y))
            offsetValue.writeOffsetValue(Offset(offsetValue2.x, offsetValue2.y))
            text.writeText(url)
        } else {
            // Example: after a snap at (40,60), a loose drop at (100,10) restores offset to
            // (40,60). It ignores that drop's point and url.
            scale.writeFloatState(1f)
            val original = offsetValue.readOffsetValue()
            offset.writeOffset(original)
        }
    }

    override fun invoke(isSnapped: Boolean, offsetValue2: Offset, url: String) {
        onImageDropped(isSnapped, offsetValue2, url)
    }
}
