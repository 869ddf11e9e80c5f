/*
 * Shared do-nothing callback that accepts an Int and ignores it.
 */
package app.chat.component

internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
