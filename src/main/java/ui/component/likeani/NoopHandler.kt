/*
 * A stateless handler object; calling it has no effect.
 */
package ui.component.likeani

internal object NoopHandler : () -> Unit {
    override fun invoke() {}
}
