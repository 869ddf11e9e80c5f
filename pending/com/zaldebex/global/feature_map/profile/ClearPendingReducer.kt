package com.zaldebex.global.feature_map.profile

/**
 * Used on Down while passed; it gives the same result as ResetSelectionReducer.
 */
object ClearPendingReducer : (ReduceScope<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(scope: ReduceScope<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(isLoadNextProfile = false)

}
