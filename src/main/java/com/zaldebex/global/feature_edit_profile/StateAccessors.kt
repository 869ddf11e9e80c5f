package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Reads and writes of the photo editor's remembered scale and offset.
internal fun MutableFloatState.writeFloatState(value: Float) {
    floatValue = value
}

internal fun MutableFloatState.readFloatState(): Float = floatValue

internal fun MutableState<Offset>.writeOffset(value: Offset) {
    this.value = value
}

internal fun MutableState<Offset>.readOffset(): Offset = value
