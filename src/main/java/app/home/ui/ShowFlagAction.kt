/*
 * Sets the shared show flag to true. TapPositionHandler passes this action to showSheet.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class ShowFlagAction(
    private val showFlag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showFlag.value = true
    }
}
