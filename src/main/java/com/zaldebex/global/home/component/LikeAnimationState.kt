/*
 * Holds a like animation's state as Compose snapshot state, so composables that read it through
 * the getters recompose when the update, show, hide and clear methods change it. Two type fields
 * split the flow: updateLikeType records a pending type, syncAnimationType copies it into the
 * active type, hide clears visibility and the pending type, and clearAnimationType resets the
 * active type separately. Icon and margin sizes are fixed Dp constants, not state.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp

class LikeAnimationState {
    /**
     * The active type returned by getAnimationType; only syncAnimationType and clearAnimationType
     * change it, so hide leaves it untouched.
     */
    private val animationType = mutableStateOf(LikeAnimationType.NONE)
    private val likeType = mutableStateOf(LikeAnimationType.NONE)
    private val iconSize = 69.dp
    private val marginSize = 49.dp
    private val position = mutableStateOf(Offset.Zero)
    private val size = mutableStateOf(Size.Zero)
    private val offset = mutableStateOf(Offset.Zero)
    /**
     * Float-specialised state stores the value without boxing; updateProgress writes any value
     * unchecked, with no clamping to a range.
     */
    private val progress = mutableFloatStateOf(0f)
    private val visible = mutableStateOf(false)
    private val text = mutableStateOf("")
    private val defaultPosition = Offset.Zero
    private val defaultOffset = Offset.Zero
    private val defaultSize = Size.Zero

    /**
     * Private wrapper properties let the methods read and write each state value directly while
     * the MutableState objects stay hidden.
     */
    private var likeType_
        get() = likeType.value
        set(value) {
            likeType.value = value
        }

    private var position_
        get() = position.value
        set(value) {
            position.value = value
        }

    private var progress_
        get() = progress.floatValue
        set(value) {
            progress.floatValue = value
        }

    private var offset_
        get() = offset.value
        set(value) {
            offset.value = value
        }

    private var size_
        get() = size.value
        set(value) {
            size.value = value
        }

    private var text_
        get() = text.value
        set(value) {
            text.value = value
        }

    private var visible_
        get() = visible.value
        set(value) {
            visible.value = value
        }

    private var animationType_
        get() = animationType.value
        set(value) {
            animationType.value = value
        }

    fun updateText(transInput: String) {
        text_ = transInput
    }

    fun show() {
        visible_ = true
    }

    fun syncAnimationType() {
        animationType_ = likeType_
    }

    /**
     * Resets likeType but not animationType, so a later syncAnimationType copies NONE unless
     * updateLikeType runs first.
     */
    fun hide() {
        visible_ = false
        likeType_ = LikeAnimationType.NONE
    }

    fun clearAnimationType() {
        animationType_ = LikeAnimationType.NONE
    }

    fun getPosition() = position_

    fun getMarginSize() = marginSize

    fun getIconSize() = iconSize

    fun getProgress() = progress_

    fun getOffset() = offset_

    fun getSize() = size_

    fun getText() = text_

    fun isVisible() = visible_

    fun getAnimationType() = animationType_

    fun clearText() {
        text_ = ""
    }

    fun updateOffset(value: Offset) {
        offset_ = value
    }

    fun updateSize(value: Size) {
        size_ = value
    }

    fun updatePosition(value: Offset) {
        position_ = value
    }

    fun updateLikeType(likeAnimationType: LikeAnimationType) {
        likeType_ = likeAnimationType
    }

    fun updateProgress(value: Float) {
        progress_ = value
    }
}
