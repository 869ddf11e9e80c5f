/*
 * Passes false to visibleState through setVisibleValue each time it is invoked.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableState

internal class ClearDialogFlagAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setVisibleValue(visibleState, false)
    }
}
