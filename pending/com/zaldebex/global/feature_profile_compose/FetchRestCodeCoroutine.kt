package com.zaldebex.global.feature_profile_compose

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Runs the profile-share check for `level`, then stores the result code in the
 * state and makes the button clickable again.
 */
internal suspend fun fetchRestCodeCoroutine(
    viewModel: ProfileV2VieModel,
    level: Int,
    scope: SimpleSyntax<ProfileUiState, ProfileEvent>,
) {
    val data = viewModel.checkProfileShareUseCase.checkProfileShare(level)
    // The state changes only after the check returns. If the check throws, the button and
    // fromProfileShare stay as they were.
    scope.reduce(ApplyRestCodeReducer(data)::reduceState)
}
