/*
 * A singleton callback whose invoke has an empty body.
 */
package ui.component.likeani

internal object NoopCallback : () -> Unit {
    override fun invoke() {}
}
