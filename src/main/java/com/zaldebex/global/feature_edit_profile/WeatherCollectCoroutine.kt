package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileWeatherModel
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Fetches weather information for the residence location and updates the state.
 */
internal class WeatherCollectCoroutine(
    private val viewModel: EditProfileViewModel,
    private val element: MyProfileElementModel?,
    private val scope: SimpleSyntax<EditProfileState, *>
) {
    suspend fun collectIn() {
        // Reads selected by position: index 5 is latitude, 4 longitude, 1 and 0 are passed as the
        // L and M location codes; throws if element or selected is null or shorter than six
        // entries.
        viewModel.getWeatherInfoUseCase.fetchWeatherInfo(
            latitude = element!!.selected!!.get(5).toDouble(),
            longitude = element!!.selected!!.get(4).toDouble(),
            locLCode = element!!.selected!!.get(1),
            locMCode = element!!.selected!!.get(0)
        ).collect { weather->
            if (weather.code == "1") {
                // Only a response whose code is "1" changes the state; any other code is dropped
                // without an update.
                scope.reduce {
                    state.copy(result = state.result!!.copy(
                        residenceLocation = state.result!!.residenceLocation.copy(
                            timezone = weather.timezone,
                            weather = weather.weather?.let { MyProfileWeatherModel(it.id.orEmpty(), it.icon.orEmpty(), it.temperature.orEmpty()) }
                        )
                    ))
                }
            }
        }
    }
}
