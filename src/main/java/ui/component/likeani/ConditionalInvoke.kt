/*
 * Runs the wrapped action only if enabled was true when this was built.
 */
package ui.component.likeani

internal class ConditionalInvoke(
    private val enabled: Boolean,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled) action()
    }
}
