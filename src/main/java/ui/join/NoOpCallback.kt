/*
 * Supplies one shared no-argument callback whose invocation does nothing.
 */
package ui.join

/**
 * As an object, every reference uses this same instance.
 */
internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
