/*
 * Describes where a member lives as an immutable value implementing CommonResidenceLocationModel,
 * with a name and code string for both country and location.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.profile_v3.CommonResidenceLocationModel

/**
 * Only timezone and weather may be null.
 */
data class ProfileResidenceLocationModel (
    override val country: String,
    override val countryCode: String,
    override val location: String,
    override val locationCode: String,
    override val continent: String,
    override val continentDetail: String,
    override val timezone: String?,
    override val weather: ProfileWeatherModel?
) : CommonResidenceLocationModel
