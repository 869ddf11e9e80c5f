/*
 * Callback that makes the boost sheet visible through the fragment's boost view model.
 */
package app.map2

class ShowPurchaseSheet(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.boostViewModel.setSheetVisible(true)
}
