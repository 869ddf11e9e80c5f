package app.map2

import androidx.compose.runtime.MutableState

// The map screen content's remembered flags, written by its boost and purchase dialog actions.
object MapScreenContent {
    fun updatePanelOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }

    fun updateReportDialog(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }
}
