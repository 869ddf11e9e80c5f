/*
 * Draws the profile header's more-options button, but only while the profile state is visible. A
 * single-click listener handles onClick. The offset callback saves the tap position, then passes
 * BottomSheetHelper the current bottom sheet and two lambdas: one sets the sheet state to OPEN and
 * the other sets the banner flag.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import app.profile.ProfileState
import app.ui.ShowMoreSingleClickButton
import app.ui.util.SingleClickListener
import id.BottomSheetHelper

class ProfileHeaderContent(
    private val profileState: ProfileState,
    private val singleClick: SingleClickListener,
    private val offsetState: MutableState<Offset>,
    private val homeState: State<HomeUiState>,
    private val sheetState: MutableState<SheetState>,
    private val bannerState: MutableState<Boolean>
) {
    @Composable
    operator fun RowScope.invoke() {
        if (profileState.isVisible) {
            ShowMoreSingleClickButton(
                onClick = singleClick
            ) { offset ->
                offsetState.value = offset
                BottomSheetHelper.show(
                    homeState.value.bottomSheet,
                    { sheetState.value = SheetState.OPEN },
                    { bannerState.value = true }
                )
            }
        }
    }
}
