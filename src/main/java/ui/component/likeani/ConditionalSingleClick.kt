/*
 * On each call, passes a ConditionalInvoke to the SingleClickListener, so both the listener and
 * the enabled flag gate the action.
 */
package ui.component.likeani

import app.ui.util.SingleClickListener

internal class ConditionalSingleClick(
    private val singleClickListener: SingleClickListener,
    private val enabled: Boolean,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        singleClickListener.onSingleClick(ConditionalInvoke(enabled, action))
    }
}
