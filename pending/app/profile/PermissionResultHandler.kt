/*
 * Runs the given action only when the result is true. Both false and null clear the fragment's
 * hasPermission flag instead.
 */
package app.profile

internal class PermissionResultHandler(
    private val action: () -> Unit,
    private val fragment: ProfileFragment,
) : (Boolean?) -> Unit {
    fun onPermissionResult(granted: Boolean?) {
        if (granted == true) {
            action()
        } else {
            fragment.hasPermission = false
        }
    }

    override fun invoke(granted: Boolean?) = onPermissionResult(granted)
}
