/*
 * Passes false to dialogState through setDialogValue each time it is invoked.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableState

internal class ClearPickerFlagAction(
    private val dialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setDialogValue(dialogState, false)
    }
}
