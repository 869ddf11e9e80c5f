/*
 * Draws the right-hand items of the home logo header inside a RowScope: an optional admin button,
 * a boost button whose type depends on the boost flag, and a filter button. The caller owns the
 * Compose state objects and passes them in. Clicks write to that shared state (tap offset, sheet
 * state, banner flag) or call the fragment's boost view model or its filter dialog.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.di.ItemStateHolder
import app.ui.FilterButton
import app.ui.HoneyAdminButton
import boost.dialog.HeaderBoostButton
import boost.dialog.HeaderBoostRemainButton
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel
import id.BottomSheetHelper

class HomeLogoHeaderContent(
    private val showBoostHeader: Boolean,
    private val offsetState: MutableState<Offset>,
    private val sheetState: MutableState<SheetState>,
    private val itemInfoState: State<ItemInfoResultModel?>,
    private val homeState: State<HomeUiState>,
    private val homeFragment: HomeFragmentV3,
    private val bannerState: MutableState<Boolean>,
    private val floatState: MutableFloatState,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The admin button appears only when the constructor flag is set. Its click saves the tap
        // offset and sets the sheet state to OPEN_ADMIN.
        if (showBoostHeader) {
            HoneyAdminButton(Modifier) { offset ->
                offsetState.value = offset
                sheetState.value = SheetState.OPEN_ADMIN
            }
        }

        val model = itemInfoState.value
        val boostInfo = model?.boostInfo

        // Boost buttons appear only when the observed model has boostInfo. The choice between
        // them, however, reads boostYn from ItemStateHolder and not from that model.
        if (boostInfo != null) {
            val boostYn = ItemStateHolder.itemInfo?.boostInfo?.boostYn
            if (boostYn.isYes()) {
                HeaderBoostButton(
                    onClick = {
                        BottomSheetHelper.show(homeState.value.bottomSheet, {
                            // Reads the observed state again at click time, not the value seen
                            // during composition. This check decides between the running and
                            // prompt states.
                            val checkYn = itemInfoState.value?.boostInfo?.boostYn
                            if (checkYn.isYes()) {
                                homeFragment.accessBoostViewModel().setBoostRunning(true)
                            } else {
                                homeFragment.accessBoostViewModel().setBoostPrompt(true)
                            }
                        }) {
                            bannerState.value = true
                        }
                    }
                )
            } else {
                // floatValue is read during composition, so a change to floatState recomposes the
                // button with the new progress.
                HeaderBoostRemainButton(
                    progress = floatState.floatValue,
                    onClick = {
                        homeFragment.accessBoostViewModel().setBoostPrompt(true)
                    }
                )
            }
        }

        FilterButton(onClick = {
            BottomSheetHelper.show(homeState.value.bottomSheet, {
                homeFragment.accessShowFilterDialog()
            }) {
                bannerState.value = true
            }
        })
    }
}
