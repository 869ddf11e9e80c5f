/*
 * Sets the shared sheet state to OPEN. TapPositionHandler passes this action to
 * BottomSheetHelper.showSheet.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class OpenSheetAction(
    private val sheetState: MutableState<SheetState>
) : () -> Unit {

    override fun invoke() {
        sheetState.value = SheetState.OPEN
    }
}
