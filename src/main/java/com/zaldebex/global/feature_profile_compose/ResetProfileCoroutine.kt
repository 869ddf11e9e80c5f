package com.zaldebex.global.feature_profile_compose

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Puts the view model's media list back into the state, then reloads the profile.
 */
internal suspend fun resetProfileCoroutine(
    scope: SimpleSyntax<ProfileUiState, ProfileEvent>,
    viewModel: ProfileV2VieModel,
) {
    scope.reduce(ApplyProfileReducer(viewModel)::reduceState)
    // This runs after the reduce, so the media list is already back in the state when the reload
    // begins.
    viewModel.reloadProfile()
}
