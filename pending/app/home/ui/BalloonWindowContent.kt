/*
 * Draws no UI of its own: it turns 20dp into whole pixels for the current density and runs
 * BalloonPositionEffect again whenever the sheet state value changes.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.compose.BalloonWindow

class BalloonWindowContent(
    private val sheetState: MutableState<SheetState>,
    private val offsetState: MutableState<Offset>
) {

    @Composable
    fun content(balloonWindow: BalloonWindow) {
        val offsetPx = with(LocalDensity.current) { 20.dp.toPx().toInt() }

        // Keyed on the sheet state only, so a change to the offset alone does not move the
        // balloon.
        LaunchedEffect(HomeScreenContent.getSheetStateP(sheetState)) {
            BalloonPositionEffect(offsetPx, balloonWindow, sheetState, offsetState).invoke()
        }
    }

}
