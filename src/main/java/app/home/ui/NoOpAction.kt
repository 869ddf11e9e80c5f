/*
 * Singleton no-argument action whose invocation has no effect at all.
 */
package app.home.ui

internal object NoOpAction : () -> Unit {
    override fun invoke(): Unit {}
}
