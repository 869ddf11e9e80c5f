/*
 * Builds a JSON request body from two coordinates and two location codes, asks the API service for
 * the weather, and turns each returned entity into a WeatherInfoModel for the caller to collect.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.core.entities.profile_my.WeatherInfoEntity
import com.zaldebex.global.core.model.core_edit_profile_model.WeatherInfoModel
import com.zaldebex.global.core.model.core_edit_profile_model.toWeatherInfoModel
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The weather of a place, which the edit-profile view model is handed (AppComponents builds it on the common
 * repository, whose getWeatherInfo answers it).
 */
class WeatherInfoUseCase(private val repository: AppApiService) {

    /**
     * Returns a Flow at once; the request body is built on this call, while the mapping runs once
     * for each response the flow emits.
     */
    fun fetchWeatherInfo(
        latitude: Double,
        longitude: Double,
        locLCode: String,
        locMCode: String,
    ): Flow<WeatherInfoModel> {
        // Coordinates go as JSON numbers and the two location codes as strings.
        val param = JSONObject().apply {
            // org.json's put throws JSONException for a NaN or infinite coordinate, so such input
            // fails here before any request is made.
            put("latitude", latitude)
            put("longitude", longitude)
            put("locLCode", locLCode)
            put("locMCode", locMCode)
        }.toJsonRequestBody()
        // Each response is mapped to WeatherInfoModel, and errors pass through the flow without a
        // result wrapper.
        @Suppress("UNCHECKED_CAST")
        return (repository.getWeatherInfo(param) as Flow<WeatherInfoEntity>).map { it.toWeatherInfoModel() }
    }
}
