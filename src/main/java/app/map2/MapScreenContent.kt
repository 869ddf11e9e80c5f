/*
 * Writes and reads Compose state that callers remember and pass in, so the screen's handlers can
 * change it without holding the writes inline. Each write lands in the caller's state and
 * recomposes whatever reads it.
 */
package app.map2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_model.billing.BillingItemData

// The map screen content's remembered flags, written by its boost and purchase dialog actions.
object MapScreenContent {
    fun updatePanelOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }

    fun updateReportDialog(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }
    fun updateLoading(state: MutableState<Boolean>, loading: Boolean) {
        state.value = loading
    }
    fun updateBoostPopupShown(state: MutableState<Boolean>, shown: Boolean) {
        state.value = shown
    }
    fun updatePendingBilling(state: MutableState<BillingItemData?>, item: BillingItemData?) {
        state.value = item
    }
    fun updateZoomLevel(state: MutableFloatState, level: Float) {
        state.floatValue = level
    }
    /**
     * A read during composition subscribes that scope to later writes.
     */
    fun checkPanelOpen(state: MutableState<Boolean>) = state.value
}
