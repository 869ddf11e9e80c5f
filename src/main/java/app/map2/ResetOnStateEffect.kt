package app.map2

import androidx.compose.runtime.MutableState

/**
 * Reloads purchase products through the fragment's purchase view model only while the panel state
 * reads as open.
 */
fun resetOnStateEffect(fragment: MapFragment, panelOpenState: MutableState<Boolean>) {
    if (MapScreenContent.checkPanelOpen(panelOpenState)) {
        fragment.amberPurchaseViewModel.reloadProducts()
    }
}
