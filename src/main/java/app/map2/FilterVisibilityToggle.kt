/*
 * Callback that sets navigation visibility to the inverse of the flag it receives.
 */
package app.map2

class FilterVisibilityToggle(private val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) = fragment.navigationViewModel.setVisible(!isVisible)
}
