/*
 * Callback that forwards to the fragment's showFilterDialog method, holding only the fragment.
 */
package app.map2

class FilterDialogRef(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.showFilterDialog()
}
