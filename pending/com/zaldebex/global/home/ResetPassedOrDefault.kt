/*
 * Reducer clearing the default-profile-status flag; when isPassedProfile is false it also copies
 * data into passedProfileData, otherwise the existing passed copy stays.
 */
package com.zaldebex.global.home

import ii.ReduceScope

internal object ResetPassedOrDefault : (ReduceScope<HomeUiState>) -> HomeUiState {
    override fun invoke(scope: ReduceScope<HomeUiState>): HomeUiState =
        if (scope.state.isPassedProfile) {
            scope.state.copy(hasDefaultProfileStatus = false)
        } else {
            scope.state.copy(
                passedProfileData = scope.state.data,
                hasDefaultProfileStatus = false,
            )
        }
}
