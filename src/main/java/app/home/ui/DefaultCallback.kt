/*
 * Permission listener that records a granted location permission in AppConfig; rationale and
 * denial keep the listener's inherited behaviour.
 */
package app.home.ui

import app.core.context.AppConfig
import permission.PermissionListener

class DefaultCallback : PermissionListener {
    override fun showRationale(permissions: Pair<*, *>) {
        super.showRationale(permissions)
    }

    override fun onDenied() {
        super.onDenied()
    }

    override fun onGranted() {
        // Only the granted path changes app state; denial leaves the stored flag untouched.
        AppConfig.setLocationPermissionGranted(true)
    }
}
