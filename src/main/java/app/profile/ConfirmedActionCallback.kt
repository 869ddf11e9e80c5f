/*
 * Dialog success callback that ignores the bundle and runs the action it was built with.
 */
package app.profile

import android.os.Bundle

internal class ConfirmedActionCallback(
    private val action: () -> Unit,
) : (Bundle) -> Unit {
    fun runConfirmedAction(bundle: Bundle) {
        action()
    }

    override fun invoke(bundle: Bundle) = runConfirmedAction(bundle)
}
