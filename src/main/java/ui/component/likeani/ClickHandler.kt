/*
 * Wraps an onClick callback as a no-argument function that, on each invocation, hands that
 * callback to SingleClickListener.onSingleClick instead of calling it directly.
 */
package ui.component.likeani

import app.ui.util.SingleClickListener

private class ClickHandler(
	private val singleClickListener: SingleClickListener,
	private val onClick: () -> Unit,
) : () -> Unit {
	override fun invoke() {
		singleClickListener.onSingleClick(onClick::invoke)
	}
}
