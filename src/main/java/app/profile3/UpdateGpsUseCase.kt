/*
 * Packs GPS location fields into a JSON request body and sends it through updateGps, returning the
 * resulting Flow typed as Any?.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.toJsonRequestBody

class UpdateGpsUseCase(private val repository: AppApiService) {
    operator fun invoke(
        gpsLCode: String,
        latitude:Double,
        longitude:Double,
        gpsLName: String,
        gpsMName: String,
        gpsDetail1: String,
        gpsDetail2: String
    ): kotlinx.coroutines.flow.Flow<Any?> {
        // Coordinates go in as JSON numbers under gpsLatitude and gpsLongitude; org.json throws
        // JSONException for NaN or infinite values, so such input fails here before updateGps is
        // called.
        val request = org.json.JSONObject()
            .put("gpsLCode", gpsLCode)
            .put("gpsLName", gpsLName)
            .put("gpsMName", gpsMName)
            .put("gpsDetail1", gpsDetail1)
            .put("gpsDetail2", gpsDetail2)
            .put("gpsLatitude", latitude)
            .put("gpsLongitude", longitude)
            .toJsonRequestBody()
        return repository.updateGps(request)
    }
}
