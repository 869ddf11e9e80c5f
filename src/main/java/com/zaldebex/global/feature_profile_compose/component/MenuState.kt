package com.zaldebex.global.feature_profile_compose.component

/** Whether the profile's more menu is open. */
enum class MenuState { NONE, OPEN, CLOSE }
