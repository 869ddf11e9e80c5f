/*
 * A no-argument callback that hides the dialog by setting its state to false.
 */
package com.zaldebex.global.feature_map

import androidx.compose.runtime.MutableState

internal class MapRouteCloseAction(
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(dialogVisible, false)
    }
}
