/*
 * Callable that resets the given clearable flag to false.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class ClearFlagAction(private val clearableFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setClearableFlag(clearableFlag, false)
    }
}
