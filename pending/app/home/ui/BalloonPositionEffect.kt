/*
 * Reads the sheet and offset states only when invoked, so each call acts on their values at that
 * moment.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.skydoves.balloon.compose.BalloonWindow

// 상태에 따라 말풍선을 오프셋 위치에 표시하거나 닫기
class BalloonPositionEffect(
    private val offsetPx: Int,
    private val balloon: BalloonWindow,
    private val sheetState: MutableState<SheetState>,
    private val offsetState: MutableState<Offset>
) {
    operator fun invoke() {
        val sheetState = HomeScreenContent.getSheetStateP(sheetState)
        // Any state other than OPEN or CLOSE leaves the balloon as it is.
        when (sheetState) {
            SheetState.OPEN -> {
                val offset = HomeScreenContent.getOffsetR(offsetState)
                val x = offset.x.toInt()
                // y is shifted up by offsetPx before truncation, so offset (100.7, 300.0) with
                // offsetPx 20 gives x 100 and y 280.
                val y = (offset.y - offsetPx).toInt()
                balloon.b(x, y)
            }
            SheetState.CLOSE -> {
                balloon.dismiss()
            }
            else -> {}
        }
    }
}
