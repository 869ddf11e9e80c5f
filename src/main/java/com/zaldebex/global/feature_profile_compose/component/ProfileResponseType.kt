package com.zaldebex.global.feature_profile_compose.component

/**
 * Which like response a profile's like animation shows (the values
 * ProfileLikeAnimationState and the profile screen's handlers name).
 */
enum class ProfileResponseType { NONE, MEDIA, ABOUT_ME, VOICE, REFUSE, LIKE, MATCH }
