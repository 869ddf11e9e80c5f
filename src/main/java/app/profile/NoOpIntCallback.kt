/*
 * A single shared (Int) -> Unit that ignores every value it receives.
 */
package app.profile

internal object NoOpIntCallback : (Int) -> Unit {
    fun handleNoOp(position: Int) {
        // Intentionally does nothing.
    }

    override fun invoke(position: Int) = handleNoOp(position)
}
