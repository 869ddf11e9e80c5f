package com.zaldebex.global.home

import ii.ReduceScope

/**
 * Reducer that drops the passed-profile snapshot and its restore number together, so neither
 * outlives the other.
 */
internal object ClearPassedFlags : (ReduceScope<HomeUiState>) -> HomeUiState {
    override fun invoke(scope: ReduceScope<HomeUiState>): HomeUiState =
        scope.state.copy(
            passedProfileData = null,
            restoreDownNo = null,
        )
}
