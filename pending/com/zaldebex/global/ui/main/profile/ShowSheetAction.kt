/*
 * Makes the sheet visible by calling setVisible(true) on the shared Boolean state.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState

internal class ShowSheetAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.setVisible(true)
    }
}
