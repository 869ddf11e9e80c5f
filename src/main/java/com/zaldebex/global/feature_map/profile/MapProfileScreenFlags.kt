/*
 * Three small setters write a Boolean or a Float into a Compose state holder, so any composable
 * reading that holder recomposes with the new value.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

// The map profile screen's remembered values, written by its popup and dim actions.
internal fun setAnimating(state: MutableState<Boolean>, animating: Boolean) {
    state.value = animating
}

internal fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

internal fun setProgress(state: MutableFloatState, progress: Float) {
    state.floatValue = progress
}
