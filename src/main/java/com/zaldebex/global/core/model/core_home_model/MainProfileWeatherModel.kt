package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.common_model.profile_v3.CommonWeatherModel

/**
 * Weather at the residence of a home card member.
 */
data class MainProfileWeatherModel(
    override val id: String,
    override val icon: String,
    override val temperature: String
) : CommonWeatherModel
