// Stand-in for Google Play services location (com.google.android.gms.location): answers from the
// platform's LocationManager, i.e. from what the device itself reports.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task

class LocationRequest private constructor() {
    var interval = 0L
    var fastestInterval = 0L
    var priority = PRIORITY_HIGH_ACCURACY

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        @JvmStatic fun create() = LocationRequest()
    }
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}

class LocationSettingsRequest private constructor() {
    class Builder {
        fun addLocationRequest(request: LocationRequest) = this
        fun build() = LocationSettingsRequest()
    }
}

class LocationSettingsResponse

/**
 * The request's settings are ignored: only whether location is on counts, unlike Play services.
 */
class SettingsClient internal constructor(private val manager: LocationManager) {
    /** Passes when the device has location turned on; otherwise asks to resolve (status 6). */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
        if (manager.isLocationEnabled) Task.forResult(LocationSettingsResponse()) else Task.forException(ResolvableApiException(6))
}

@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(private val manager: LocationManager) {
    private val listeners = HashMap<LocationCallback, LocationListener>()

    val lastLocation: Task<Location?>
        get() = try {
            // Takes the newest fix held by any platform provider, not a fused one.
            Task.forResult(manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Task.forException(e)
        }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        return try {
            // Only GPS, with fastestInterval as the minimum time and interval and priority
            // ignored, unlike the fused provider, which mixes sources and follows both.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.fastestInterval, 0f, listener, looper ?: Looper.getMainLooper())
            Task.forResult(null)
        } catch (e: Exception) {
            Task.forException(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Task.forResult(null)
    }
}

object LocationServices {
    private fun manager(context: Context) = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    @JvmStatic fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(manager(context))
    @JvmStatic fun getSettingsClient(activity: Activity) = SettingsClient(manager(activity))
}
