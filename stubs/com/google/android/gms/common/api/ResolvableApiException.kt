// Stand-in for Google Play services' ResolvableApiException: resolving opens the device's location settings.
package com.google.android.gms.common.api

import android.app.Activity
import android.content.Intent
import android.provider.Settings

class ResolvableApiException(statusCode: Int) : ApiException(statusCode) {
    /**
     * Opens settings instead of Play services' dialog.
     */
    fun startResolutionForResult(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
}
