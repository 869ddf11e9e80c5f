/*
 * Weather data for the map, implementing CommonWeatherModel; the temperature is kept as a string,
 * not a number.
 */
package com.zaldebex.global.core.model.core_map_model

import com.zaldebex.global.common_model.profile_v3.CommonWeatherModel

data class MapWeatherModel(
    override val id: String,
    override val icon: String,
    override val temperature: String
): CommonWeatherModel
