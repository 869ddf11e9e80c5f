/*
 * Holds one residence location for the map layer, backing CommonResidenceLocationModel with
 * country, location and continent names and codes.
 */
package com.zaldebex.global.core.model.core_map_model

import com.zaldebex.global.common_model.profile_v3.CommonResidenceLocationModel

/**
 * Only timezone and weather may be null; every name and code string is required.
 */
data class MapResidenceLocationModel(
    override val country: String, // 국가명
    override val countryCode: String, // 국가코드
    override val location: String, // 장소명
    override val locationCode: String, // 장소코드
    override val continent: String, // 대륙
    override val continentDetail: String, // 대륙(상세)
    override val timezone: String?, // 타임존
    override val weather: MapWeatherModel? // 날씨
): CommonResidenceLocationModel
