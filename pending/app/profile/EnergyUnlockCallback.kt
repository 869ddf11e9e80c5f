/*
 * Dialog callback that ignores its bundle and asks the view model to send member status "e".
 */
package app.profile

import android.os.Bundle

internal class EnergyUnlockCallback(
    private val fragment: ProfileFragment,
) : (Bundle) -> Unit {
    fun unlockWithEnergy(bundle: Bundle) {
        fragment.getViewModel().sendMemStatus("e")
    }

    override fun invoke(bundle: Bundle) = unlockWithEnergy(bundle)
}
