/*
 * Click handler that clears the selected product by passing null to the owner's purchase view
 * model.
 */
package app.home.ui

class ClearSelectionAction(
    private val owner: HomeFragmentV3
) : () -> Unit {
    override fun invoke() {
        owner.accessAmberPurchaseViewModel().setSelectedProduct(null)
    }
}
