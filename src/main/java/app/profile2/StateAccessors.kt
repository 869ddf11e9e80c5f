/*
 * Thin setters and getters over Compose MutableFloatState and MutableState, so every write goes
 * through the state object and its readers recompose.
 */
package app.profile2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Reads and writes of the image browser's remembered states that this package's handlers hold.
internal fun setFloatState(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

internal fun getFloatState(state: MutableFloatState): Float = state.floatValue

internal fun setOffsetPosition(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

internal fun getOffsetPosition(state: MutableState<Offset>): Offset = state.value

/**
 * Returns exactly what getOffsetPosition returns for the same state.
 */
internal fun getOffsetState(state: MutableState<Offset>): Offset = state.value

internal fun setBooleanStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
