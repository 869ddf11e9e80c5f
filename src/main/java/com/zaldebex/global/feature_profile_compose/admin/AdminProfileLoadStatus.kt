package com.zaldebex.global.feature_profile_compose.admin

/**
 * Where the admin profile's load stands: nothing yet, or the profile is in.
 */
enum class AdminProfileLoadStatus { Idle, Success }
