/*
 * Reducer that returns the current home state with the default-profile-status flag switched off.
 */
package com.zaldebex.global.home

import ii.ReduceScope

internal object ClearDefaultProfileStatus : (ReduceScope<HomeUiState>) -> HomeUiState {
    override fun invoke(scope: ReduceScope<HomeUiState>): HomeUiState =
        scope.state.copy(hasDefaultProfileStatus = false)
}
