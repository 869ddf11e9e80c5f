/*
 * Two helpers that each write one Boolean MutableState, so any Compose code reading that state
 * recomposes with the new value.
 */
package com.zaldebex.global.feature_map

import androidx.compose.runtime.MutableState

// The map route's remembered flags, written and read by its actions and lifecycle observers.
internal fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

internal fun setMapActive(state: MutableState<Boolean>, active: Boolean) {
    state.value = active
}
