package com.zaldebex.global.feature_map.profile

/**
 * Stops loading of the next profile after an Up; other fields stay the same.
 */
object ClearMatchReducer : (ReduceScope<MapProfileScreenState>) -> MapProfileScreenState {

    override fun invoke(scope: ReduceScope<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(isLoadNextProfile = false)
}
