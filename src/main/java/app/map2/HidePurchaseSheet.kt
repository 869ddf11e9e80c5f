/*
 * Callback that sets the fragment's boost view model boost state to false.
 */
package app.map2

class HidePurchaseSheet(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.boostViewModel.setBoostState(false)
}
