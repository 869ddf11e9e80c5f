/*
 * Callback that passes the received flag unchanged to the navigation view model's setNavigating.
 */
package app.map2

class MapToggleHandler(private val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(isNmap: Boolean) = fragment.navigationViewModel.setNavigating(isNmap)
}
