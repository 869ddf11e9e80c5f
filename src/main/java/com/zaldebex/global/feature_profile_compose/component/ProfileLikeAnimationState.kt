/*
 * Holds Compose-observable state for a like or response animation overlay, covering visibility,
 * animation type, current and target offsets, size, progress and input text. Each public property
 * has a private setter, so every change goes through a method that writes one state value and
 * recomposes its readers. The animation type is set in two steps: requestAnimation stages a type,
 * and commitRequestedType publishes it to animationType.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp

class ProfileLikeAnimationState {
    var animationType by mutableStateOf(ProfileResponseType.NONE)
        private set
    /**
     * Staged type that readers cannot see until commitRequestedType copies it into animationType.
     */
    private var requestedType by mutableStateOf(ProfileResponseType.NONE)
    private val initialOffset = Offset.Zero;
    var offset by mutableStateOf(initialOffset)
        private set
    var size by mutableStateOf(Size.Zero)
        private set
    var progress by mutableFloatStateOf(0f)
        private set
    var isVisible by mutableStateOf(false)
        private set
    var input by mutableStateOf("")
        private set
    var offsetTarget by mutableStateOf(Offset.Zero)
        private set

    private val lastOffset = Offset.Zero;
    private val initialSize = Size.Zero;
    val maxSize = 69.dp;
    val minSize = 49.dp;

    fun updateInput(transInput: String) {
        input = transInput
    }

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
        // Clears only the staged request; a committed animationType stays until resetAnimationType
        // is called.
        requestedType = ProfileResponseType.NONE
    }

    fun resetAnimationType() {
        animationType = ProfileResponseType.NONE
    }

    fun clearInput() {
        input = ""
    }

    fun commitRequestedType() {
        // Committing without a prior request sets animationType to NONE.
        animationType = requestedType
    }

    fun setTargetOffset(targetOffset: Offset) {
        offsetTarget = targetOffset
    }

    fun resize(newSize: Size) {
        size = newSize
    }

    fun moveOffset(newOffset: Offset) {
        offset = newOffset
    }

    fun requestAnimation(likeAnimationType: ProfileResponseType) {
        requestedType = likeAnimationType
    }

    fun updateProgress(new: Float) {
        progress = new
    }
}
