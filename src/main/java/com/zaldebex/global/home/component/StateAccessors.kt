/*
 * Wraps one write and one read of Boolean Compose state, visible only inside this module.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Reads and writes of the remembered states that this package's handlers hold.
internal fun setPlayerVisible(state: MutableState<Boolean>, value: Boolean) {
    // Setting value makes Compose recompose whatever reads this state.
    state.value = value
}

internal fun isCurrentPage(state: State<Boolean>): Boolean = state.value
