/*
 * Records where the user tapped, then opens the sheet or shows the banner according to the user
 * status.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import id.BottomSheetHelper

internal class TapHandler(
    private val tapOffsetState: MutableState<Offset>,
    private val homeState: State<*>,
    private val sheetState: MutableState<SheetState>,
    private val bannerVisibleState: MutableState<Boolean>
) {
    fun onTap(offset: Offset) {
        // The offset is stored before the gate, so it is updated even when the banner path is
        // taken.
        setTapOffset(tapOffsetState, offset)
        BottomSheetHelper.runIfAllowed(
            getHomeState(homeState).userStatus(),
            { setSheetState(sheetState, SheetState.OPEN) },
            { setBannerVisible(bannerVisibleState, true) }
        )
    }
}
