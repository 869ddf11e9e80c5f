/*
 * Passes OpenSettingsAction to runIfAllowed, so settings open only if that call invokes it.
 */
package app.home.ui

class RequestPermissionAction(
    private val fragment: HomeFragmentV3
) : () -> Unit {

    override fun invoke() {
        HomeFragmentV3.accessHomeViewModel(fragment).runIfAllowed(OpenSettingsAction(fragment))
    }
}
