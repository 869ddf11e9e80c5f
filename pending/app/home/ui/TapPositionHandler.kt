/*
 * Stores the tap offset, then calls BottomSheetHelper.showSheet with the home state's sheetStatus.
 * Two callbacks go with it: one sets the sheet state to OPEN and the other raises the show flag.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import id.BottomSheetHelper

/**
 * 탭 위치를 저장하고 시트를 연다
 */
class TapPositionHandler(
    private val offsetState: MutableState<Offset>,
    private val homeState: State<HomeUiState>,
    private val sheetState: MutableState<SheetState>,
    private val showFlag: MutableState<Boolean>
) : (Offset) -> Unit {

    override fun invoke(position: Offset) {
        offsetState.value = position
        BottomSheetHelper.showSheet(
            homeState.value.sheetStatus,
            OpenSheetAction(sheetState),
            ShowFlagAction(showFlag)
        )
    }
}
