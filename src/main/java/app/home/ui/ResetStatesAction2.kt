/*
 * Callable that hides the special-only dialog and clears the special coupon by setting it to null.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class ResetStatesAction2(private val showOnlySpecialDialog: MutableState<Boolean>, private val specialCoupon: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        setShowOnlySpecialDialog(showOnlySpecialDialog, false)
        setSpecialCoupon(specialCoupon, null)
    }
}
