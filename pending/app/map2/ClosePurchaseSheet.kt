package app.map2

/**
 * Calls close() instead of setSheetVisible(false), unlike HidePurchaseSheet.
 */
class ClosePurchaseSheet(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.boostViewModel.close()
}
