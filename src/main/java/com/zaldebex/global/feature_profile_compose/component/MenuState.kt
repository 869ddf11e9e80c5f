package com.zaldebex.global.feature_profile_compose.component

/** Whether the profile's more menu is open (absent from the first commit; written from its readers). */
enum class MenuState { NONE, OPEN, CLOSE }
