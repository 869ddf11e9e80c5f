/*
 * Shared do-nothing callback for places that require a no-argument action.
 */
package app.chat.component

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
