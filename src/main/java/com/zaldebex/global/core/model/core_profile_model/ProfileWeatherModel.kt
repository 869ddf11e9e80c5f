/*
 * Weather value implementing CommonWeatherModel; id, icon and temperature are all non-null
 * strings.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.profile_v3.CommonWeatherModel

data class ProfileWeatherModel (
    override val id: String,
    override val icon: String,
    override val temperature: String

) : CommonWeatherModel
