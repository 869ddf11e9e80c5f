package app.map2

/**
 * Uses the boost (loadBoost, which then hides the dialog) instead of only hiding it, unlike HidePurchaseSheet.
 */
class ClosePurchaseSheet(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.boostViewModel.loadBoost()
}
