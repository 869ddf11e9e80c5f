/*
 * Ignores the bundle and sends member status "e" to the view model, the same call
 * EnergyUnlockCallback makes.
 */
package app.profile

import android.os.Bundle

internal class EnergyLackRetryCallback(
    private val fragment: ProfileFragment,
) : (Bundle) -> Unit {
    fun useEnergyAndRetry(bundle: Bundle) {
        fragment.getViewModel().sendMemStatus("e")
    }

    override fun invoke(bundle: Bundle) = useEnergyAndRetry(bundle)
}
