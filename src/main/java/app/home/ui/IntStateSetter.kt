/*
 * Writes the given index into the shared int state.
 */
package app.home.ui

import androidx.compose.runtime.MutableIntState

class IntStateSetter(
    private val state: MutableIntState
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        state.intValue = index
    }
}
