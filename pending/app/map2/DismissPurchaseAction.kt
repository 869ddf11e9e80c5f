/*
 * Callback that hides the boost sheet through the fragment's boost view model.
 */
package app.map2

class DismissPurchaseAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.boostViewModel.setSheetVisible(false)
}
