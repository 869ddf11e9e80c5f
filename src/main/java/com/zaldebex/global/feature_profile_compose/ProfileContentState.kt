/*
 * Both states carry no payload; the profile itself stays in ProfileUiState, so Success alone says
 * nothing about its content.
 */
package com.zaldebex.global.feature_profile_compose

/**
 * What ProfileScreen shows: the loading
 * content until a profile is stored in [ProfileUiState.profileData], then the profile.
 */
sealed interface ProfileContentState {
    data object Loading : ProfileContentState
    data object Success : ProfileContentState
}
