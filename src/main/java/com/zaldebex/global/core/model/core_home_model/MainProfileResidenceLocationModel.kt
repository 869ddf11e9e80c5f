package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.common_model.profile_v3.CommonResidenceLocationModel

/**
 * Residence of a home card member; timezone and weather may be absent.
 */
data class MainProfileResidenceLocationModel(
    override val country: String,
    override val countryCode: String,
    override val location: String,
    override val locationCode: String,
    override val continent: String,
    override val continentDetail: String,
    override val timezone: String?,
    override val weather: MainProfileWeatherModel?
) : CommonResidenceLocationModel
