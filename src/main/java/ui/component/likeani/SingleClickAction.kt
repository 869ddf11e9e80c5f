/*
 * On each call, wraps onClick in InvokeOnClick and hands it to the SingleClickListener instead of
 * calling it directly.
 */
package ui.component.likeani

import app.ui.util.SingleClickListener

internal class SingleClickAction(
    private val singleClickListener: SingleClickListener,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        singleClickListener.onSingleClick(InvokeOnClick(onClick))
    }
}
