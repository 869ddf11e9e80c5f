/*
 * A plain two-constant enum with no data; callers compare it directly.
 */
package com.zaldebex.global.feature_profile_compose

/**
 * What the profile screen's state has loaded:
 * nothing yet, or a profile taken from the likes list with its like data.
 */
enum class ProfileLoadStatus {
    EMPTY,
    LikesSection,
}
