/*
 * A shared no-argument callback that does nothing when invoked.
 */
package ui.component.likeani

internal object NoopAction : () -> Unit {
    override fun invoke() {}
}
