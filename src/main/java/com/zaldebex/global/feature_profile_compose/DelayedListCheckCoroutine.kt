package com.zaldebex.global.feature_profile_compose

import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Waits 800 ms, then loads the profile if the current list is non-empty or posts
 * [ProfileEvent.EmptyEffect] if it is empty. Nothing happens without a list.
 */
internal suspend fun delayedListCheckCoroutine(
    scope: SimpleSyntax<ProfileUiState, ProfileEvent>,
    viewModel: ProfileV2VieModel,
) {
    // The state is read only after the 800 ms wait, so changes made during the wait decide the
    // outcome.
    delay(800)
    val list = scope.state.list?.toMutableList()
    // A null list means nothing is loaded yet, so neither the load nor EmptyEffect happens.
    if (list != null) {
        if (list.isNotEmpty()) {
            viewModel.loadOtherProfile(DispatchDefaultAction(viewModel))
        } else {
            scope.postSideEffect(ProfileEvent.EmptyEffect)
        }
    }
}
