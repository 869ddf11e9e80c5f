package app.profile3

import app.remote.api.AppApiService

/**
 * The weather of the member's place, which the edit-profile view model is handed (absent from the first commit;
 * AppComponents builds it on the common repository, whose getWeatherInfo answers it). Its callers in the build call
 * no member of it yet.
 */
class WeatherInfoUseCase(private val repository: AppApiService)
