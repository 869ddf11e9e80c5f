/*
 * Reducer clearing displayedProfile and restoreDownNo; profileUpDownJob applies it on resultCode 1
 * when isPassedProfile is set.
 */
package com.zaldebex.global.feature_map.profile

object ClearStatusReducer : (ReduceScope<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(scope: ReduceScope<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(displayedProfile = null, restoreDownNo = null)
}
