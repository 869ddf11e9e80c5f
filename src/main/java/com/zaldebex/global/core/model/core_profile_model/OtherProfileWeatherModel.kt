/*
 * Holds another profile's weather as three nullable strings, reports whether all three are set,
 * and converts them to CommonWeather.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.main.CommonWeather

data class OtherProfileWeatherModel(
    val id: String?,
    val icon: String?,
    val temperature: String?
) {
    fun isValid(): Boolean = id != null && icon != null && temperature != null

    fun toCommonWeather() = CommonWeather(id, icon, temperature)
}
