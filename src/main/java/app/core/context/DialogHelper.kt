/*
 * Gets the device's coordinates from the fused location provider, turns them into an address with
 * Geocoder and passes the caller a UserLocationData. It also checks location settings and computes
 * distances between coordinates. Both address entry points call requestLastLocation, which
 * requests a one-shot update when no last fix exists. They then use the Geocoder listener on API
 * 33 and later, or a worker thread that hands the result back to the main thread below that. Both
 * geocoding paths turn failures into an empty list, so the entry points only branch on whether an
 * address came back.
 */
package app.core.context

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.zaldebex.global.common_model.UserLocationData
import java.io.IOException
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 두 지점 간 거리 계산 (km)
 */
fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): String {
    // This is the haversine form: dLat and dLng are the coordinate differences in radians, and a
    // combines them with the cosines of both latitudes.
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2.0).pow(2.0) +
            sin(dLng / 2.0).pow(2.0) *
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
    // The central angle 2·asin(√a) is multiplied by 6372800, divided by 1000 and truncated by
    // toInt. Example: (0,0) to (1,0) gives a ≈ 7.615e-5 and an angle of ≈ 0.017453, which becomes
    // ≈ 111.2 and is returned as "111km". Identical points give "0km".
    return (2.0 * asin(sqrt(a)) * 6372800 / 1000).toInt().toString() + "km"
}

/**
 * Activity에서 현재 위치 & 주소 요청
 */
fun Activity.requestAddressFromActivity(
    result: Int,
    callback: (UserLocationData) -> Unit
) {
    // This follows the same flow as requestAddress, except that the coordinate pair is also
    // written to AppConfig.loginHandler before geocoding starts.
    requestLastLocation(this) { location ->
        AppConfig.loginHandler = location
        val geocoder = Geocoder(this, Locale.getDefault())// GPS → 위도/경도 → 주소지(국가/도/시 )
        // API 33 이상인 경우에는 비동기적으로 주소 정보를 가져옵니다. 
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // result caps how many addresses Geocoder is asked for, but only addresses[0] is read.
            geocodeWithCallback(geocoder, location, result) { addresses ->
                if (addresses.isNotEmpty()) {
                    val add = addresses[0]
                    with(add){
                        // with(add) reads the five name fields from the Address and turns each
                        // null into an empty string. The coordinates come from the location fix,
                        // not from the Address.
                        callback(UserLocationData(countryCode ?: "", countryName ?: "", adminArea ?: "", subAdminArea ?: "", locality ?: "", location.first, location.second))
                    }
                } else {
                    // When no address is found, only latitude and longitude are set by name, and
                    // the other fields take the UserLocationData constructor defaults.
                    callback(UserLocationData(latitude = location.first, longitude = location.second))
                }
            }
        } else {
            // API 33 미만인 경우에는 동기적으로 주소 정보를 가져옵니다. 
            // Below API 33 the lookup runs on a worker thread, and the result is delivered on the
            // main thread.
            geocodeOnWorker(geocoder, location, result) { addresses ->
                if (addresses.isNotEmpty()) {
                    val add = addresses[0]
                    with(add){
                        callback(UserLocationData(countryCode ?: "", countryName ?: "", adminArea ?: "", subAdminArea ?: "", locality ?: "", location.first, location.second))
                    }
                } else {
                    callback(UserLocationData(latitude = location.first, longitude = location.second))
                }
            }
        }
    }
}

/**
 * Context에서 현재 위치 & 주소 요청
 */
fun requestAddress(
    context: Context,
    result: Int,
    callback: (UserLocationData) -> Unit
) {
    requestLastLocation(context) { location ->
        val geocoder = Geocoder(context, Locale.getDefault())
        // API 33 이상인 경우에는 비동기적으로 주소 정보를 가져옵니다. 
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocodeWithCallback(geocoder, location, result) { addresses ->
                if (addresses.isNotEmpty()) {
                    val add = addresses[0]
                    with(add){
                        callback(UserLocationData(countryCode ?: "", countryName ?: "", adminArea ?: "", subAdminArea ?: "", locality ?: "", location.first, location.second))
                    }
                } else {
                    callback(UserLocationData(latitude = location.first, longitude = location.second))
                }
            }
        } else {
            // API 33 미만인 경우에는 동기적으로 주소 정보를 가져옵니다. 
            geocodeOnWorker(geocoder, location, result) { addresses ->
                if (addresses.isNotEmpty()) {
                    val add = addresses[0]
                    with(add){
                        callback(UserLocationData(countryCode ?: "", countryName ?: "", adminArea ?: "", subAdminArea ?: "", locality ?: "", location.first, location.second))
                    }
                } else {
                    callback(UserLocationData(latitude = location.first, longitude = location.second))
                }
            }
        }
    }
}

// 위도/경도 → 주소 리스트를 동기적으로 가져옵니다. 실패 시 빈 리스트
private fun geocodeBlocking(geocoder: Geocoder, location: Pair<Double, Double>, result: Int): List<Address> {
    return try {
        // A null result is mapped to an empty list, the same as an IOException; only IOException
        // is caught here.
        geocoder.getFromLocation(location.first, location.second, result) ?: emptyList()
    } catch (e: IOException) {

        emptyList()
    }
}

// 위도/경도 → 주소 리스트 (API 33 미만: 작업 스레드에서 조회, 결과는 메인 스레드로)
private fun geocodeOnWorker(geocoder: Geocoder, location: Pair<Double, Double>, result: Int, callback: (List<Address>) -> Unit) {
    // Each call starts a new thread because the pre-33 lookup blocks. The Handler post then
    // delivers callback on the main thread.
    Thread {
        val addresses = geocodeBlocking(geocoder, location, result)
        Handler(Looper.getMainLooper()).post { callback(addresses) }
    }.start()
}

// 위도/경도 → 주소 리스트 (API 33+ 콜백)
private fun geocodeWithCallback(geocoder: Geocoder, location: Pair<Double, Double>, result: Int, callback: (List<Address>) -> Unit) {
    // onError is reported as an empty list, so callers treat a geocoder error the same as no
    // match.
    geocoder.getFromLocation(location.first, location.second, result, object : Geocoder.GeocodeListener {
        override fun onGeocode(addresses: MutableList<Address>) {
            callback(addresses)
        }

        override fun onError(errorMessage: String?) {
            callback(emptyList())
        }
    })
}
/**
 * FusedLocationProviderClient로 마지막 위치 요청
 */
fun requestLastLocation(
    context: Context,
    callback: (Pair<Double, Double>) -> Unit
) {
    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    // lastLocation is a cached fix and can be null; in that case requestLocationUpdates supplies
    // the coordinates. A failed task yields (0.0, 0.0), which the address functions then geocode
    // like any other fix.
    fusedLocationClient.lastLocation
        .addOnSuccessListener { location: Location? ->
            location?.let {
                callback(Pair(it.latitude, it.longitude))
            } ?: run {
                // 마지막 위치가 없을 경우 업데이트 요청
                requestLocationUpdates(fusedLocationClient, callback)
            }
        }
        .addOnFailureListener {
            // 실패 핸들링
            callback(Pair(0.0, 0.0))
        }
}
// 위치 설정 확인
fun checkLocationSettings(activity: Activity, success: () -> Unit) {
    // This high-accuracy request, with a 10 s interval and a 5 s fastest interval, is used only to
    // ask the settings client whether the current device settings satisfy it.
    val locationRequest = LocationRequest.create().apply {
        interval = 10000
        fastestInterval = 5000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
    val client = LocationServices.getSettingsClient(activity)
    // success runs only when the settings already satisfy the request. On failure,
    // resolveSettingsError may show a dialog, and success is not called here.
    client.checkLocationSettings(builder.build())
        .addOnSuccessListener { success() }
        .addOnFailureListener { exception -> resolveSettingsError(activity,exception) }
}
private fun resolveSettingsError(activity: Activity,exception:Exception){
    // Only resolvable failures are acted on; any other exception ends the check.
    if (exception is ResolvableApiException) {
        try {
            // This opens the system resolution dialog, and its outcome arrives in the Activity's
            // onActivityResult with request code 100.
            exception.startResolutionForResult(activity, 100)
        } catch (sendEx: IntentSender.SendIntentException) {
            sendEx.printStackTrace()
        }
    }
}
/**
 * 위치 업데이트 요청
 */
fun requestLocationUpdates(
    client: FusedLocationProviderClient,
    callback: (Pair<Double, Double>) -> Unit
) {
    val request = LocationRequest.create().apply {
        interval = 10_000
        fastestInterval = 5_000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    client.requestLocationUpdates(
        request,
        object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // The batch's lastLocation can be null, and then callback is not invoked.
                val last = result.lastLocation
                last?.let { callback(Pair(it.latitude, it.longitude)) }
                // Updates are removed after the first result, so this callback fires at most once
                // per request, on the main looper.
                client.removeLocationUpdates(this)
            }
        },
        Looper.getMainLooper()
    )
}
