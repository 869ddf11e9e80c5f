/*
 * Sealed, so a when over these two events needs no else branch.
 */
package com.zaldebex.global.feature_profile_compose.admin

/**
 * One-off events of the admin profile: the introduce's translation, or a failed translation.
 */
sealed interface ProfileEvent {
    data object ErrorMessage : ProfileEvent
    data class Translated(val text: String) : ProfileEvent
}
