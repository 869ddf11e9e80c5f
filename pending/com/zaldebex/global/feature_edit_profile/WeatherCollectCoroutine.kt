package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import ii.b_2
import ii.e

/**
 * Fetches weather information for the residence location and updates the state.
 */
internal class WeatherCollectCoroutine(
    private val viewModel: EditProfileViewModel,
    private val element: MyProfileElementModel?,
    private val scope: b_2<EditProfileState, SetupFlowEventHolder>
) {
    suspend fun collectIn() {
        // Reads selected by position: index 5 is latitude, 4 longitude, 1 and 0 are passed as
        // onlyWeather and weather; throws if element or selected is null or shorter than six
        // entries.
        viewModel.weatherRepository.fetchWeather(
            lat = element!!.selected!!.get(5).toDouble(),
            lon = element!!.selected!!.get(4).toDouble(),
            onlyWeather = element!!.selected!!.get(1),
            weather = element!!.selected!!.get(0)
        ).collect { weather->
            if (weather.code == "1") {
                // Only a response whose code is "1" changes the state; any other code is dropped
                // without an update.
                scope.e {
                    a().copy(result = a().result!!.copy(
                        residenceLocation = a().result!!.residenceLocation.copy(
                            timezone = weather.result!!.timezone,
                            weather = weather.result!!.weather
                        )
                    ))
                }
            }
        }
    }
}
