package com.zaldebex.global.core.model.core_edit_profile_model

/**
 * Weather at the member's own residence.
 */
data class MyProfileWeatherModel(
    val id: String,
    val icon: String,
    val temperature: String
)
