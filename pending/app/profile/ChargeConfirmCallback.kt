/*
 * When a dialog succeeds, it wraps a ChargeRequestAction in the fragment's charge callback and
 * asks the view model for item action "a" with it. The bundle is not read.
 */
package app.profile

import android.os.Bundle

internal class ChargeConfirmCallback(
    private val fragment: ProfileFragment,
) : (Bundle) -> Unit {
    fun confirmCharge(bundle: Bundle) {
        val chargeAction = fragment.createChargeCallback(ChargeRequestAction(fragment))
        fragment.getViewModel().requestItemAction("a", true, chargeAction)
    }

    override fun invoke(bundle: Bundle) = confirmCharge(bundle)
}
