package com.zaldebex.global.feature_profile_compose.component

/**
 * Whether an introduction card shows its original text or its translation (the two
 * values ProfileAboutMeLayout switches between).
 */
enum class ProfileBinding { ORIGINAL, TRANSLATED }
