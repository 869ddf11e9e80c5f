/*
 * Shared callback object whose invocation does nothing and returns Unit.
 */
package app.messagechat

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
