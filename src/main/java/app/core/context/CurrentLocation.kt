/*
 * Permission gate and fused-provider location request, kept apart: granting the permission later
 * does not rerun the action that was refused.
 */
package app.core.context

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.location.LocationServices

private val locationPermissions =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** Runs action once the location permission is held; without it, asks for it and runs nothing. */
fun runWithPermission(activity: Activity, action: () -> Unit) {
    // Either permission is enough, so coarse location alone lets action run.
    if (locationPermissions.any { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
        action()
    } else {
        // Request code 100: the activity's permission-result handler must match it to react to the
        // answer.
        activity.requestPermissions(locationPermissions, 100)
    }
}

/** One current location (latitude, longitude), handed to callback. */
fun requestCurrentValue(context: Context, callback: (Pair<Double, Double>) -> Unit) =
    requestLocationUpdates(LocationServices.getFusedLocationProviderClient(context), callback)
