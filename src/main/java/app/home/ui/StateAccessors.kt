/*
 * Thin setter and getter functions over Compose state holders, each assigning or returning the
 * holder's value directly, so composables reading that holder see every write.
 */
package app.home.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Reads and writes of the remembered gesture states that this package's handlers hold.
internal fun setFloatState(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * Reads floatValue, the unboxed primitive accessor of MutableFloatState.
 */
internal fun getFloatValueState(state: MutableFloatState): Float = state.floatValue

internal fun setOffsetState(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

internal fun getOffsetState(state: MutableState<Offset>): Offset = state.value

internal fun setFlagEnabled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setClearableFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setShowOnlySpecialDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The holder is typed Any?, so any value, null included, is stored unchecked.
 */
internal fun setSpecialCoupon(state: MutableState<Any?>, value: Any?) {
    state.value = value
}
