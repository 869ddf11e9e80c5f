/*
 * Each function is one read or one assignment on a Compose state holder, giving editor callbacks a
 * named call for each piece of remembered state. Writing any of them makes the composables that
 * read that state recompose. Functions with different names but the same body differ only in which
 * state the caller passes.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Reads and writes of the photo editor's remembered scale and offset.
internal fun MutableFloatState.writeFloatState(value: Float) {
    // floatValue reads and writes the primitive Float without the boxing that value would need.
    floatValue = value
}

internal fun MutableFloatState.readFloatState(): Float = floatValue

internal fun MutableState<Offset>.writeOffset(value: Offset) {
    this.value = value
}

internal fun MutableState<Offset>.readOffset(): Offset = value

// Reads and writes of the editor's remembered flags, positions and texts, as its callbacks call them.
internal fun setVisibleValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Same assignment as setVisibleValue. Which flag changes depends only on the state passed in.
 */
internal fun setDialogValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setProfileCodeValue(state: MutableState<ProfileCodeModel>, value: ProfileCodeModel) {
    state.value = value
}

/**
 * intValue is the primitive Int accessor. writeScrollTarget below does the same write on whichever
 * holder it receives.
 */
internal fun MutableIntState.writeItemOffset(value: Int) {
    intValue = value
}

internal fun MutableIntState.writeScrollTarget(value: Int) {
    intValue = value
}

internal fun MutableState<Boolean>.writeEditing(value: Boolean) {
    this.value = value
}

internal fun MutableState<Boolean>.writeFlag(value: Boolean) {
    this.value = value
}

internal fun MutableState<Offset>.writeOffsetValue(value: Offset) {
    this.value = value
}

/**
 * Reading value inside a composition subscribes that composition to later writes.
 */
internal fun MutableState<Offset>.readOffsetValue(): Offset = value

internal fun MutableState<String>.writeText(value: String) {
    this.value = value
}
