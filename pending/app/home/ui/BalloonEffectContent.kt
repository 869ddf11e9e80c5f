/*
 * Drives a balloon window from the sheet state: switching to OPEN_ADMIN calls the window's b with
 * the stored offset, CLOSE dismisses it, and other states leave it untouched.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.compose.BalloonWindow

@Composable
fun renderBalloon(
    balloonWindow: BalloonWindow,
    sheetState: MutableState<SheetState>,
    offset: MutableState<Offset>
) {
    // Ten dp converted to pixels and truncated. At density 2.0 this is 20, so y = 300f is passed
    // as 280.
    val offsetInPx = with(LocalDensity.current) { 10.dp.toPx().toInt() }

    // Keyed on the sheet state only, so a change to offset alone does not re-run this effect.
    LaunchedEffect(sheetState.value) {
        when (sheetState.value) {
            SheetState.OPEN_ADMIN -> {
                balloonWindow.b(
                    offset.value.x.toInt(),
                    (offset.value.y - offsetInPx).toInt()
                )
            }

            SheetState.CLOSE -> {
                balloonWindow.dismiss()
            }

            else -> {}
        }
    }
}
