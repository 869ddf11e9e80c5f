/*
 * A no-argument callback that first sets the dialog state visible and then asks the view model to
 * reset its markers.
 */
package com.zaldebex.global.feature_map

import androidx.compose.runtime.MutableState

internal class MapRouteOpenAction(
    private val viewModel: MapViewModel,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(dialogVisible, true)
        viewModel.resetMarkers()
    }
}
