/*
 * Click action that first reports a single click through onSelect, then passes clickListener an
 * action that sets the shared state to true.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.MutableState
import app.core.context.ClickType
import app.ui.util.SingleClickListener

internal class SelectSingleAndShowAction(
    private val onSelect: (ClickType) -> Unit,
    private val clickListener: SingleClickListener,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onSelect(ClickType.SINGLE)
        // A new SetStateTrueAction is built on each invocation around the same state.
        clickListener.onSingleClick(SetStateTrueAction(state))
    }
}
