/*
 * Wraps a click lambda in a class that just calls it when invoked.
 */
package ui.component.likeani

internal class InvokeOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
