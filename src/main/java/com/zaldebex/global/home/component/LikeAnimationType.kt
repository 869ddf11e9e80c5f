/*
 * A data-free enum of six cases, told apart only by identity.
 */
package com.zaldebex.global.home.component

/** Which like animation a profile screen plays: none, a like or a match, or a like on one of the profile's parts. */
enum class LikeAnimationType {
    NONE,
    LIKE,
    MATCH,
    VOICE,
    MEDIA,
    ABOUT_ME
}
