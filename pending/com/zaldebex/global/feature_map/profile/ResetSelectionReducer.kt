package com.zaldebex.global.feature_map.profile

/**
 * Used on Down when restoreMemNo equals the sent profile's memNo.
 */
object ResetSelectionReducer : (ReduceScope<MapProfileScreenState>) -> MapProfileScreenState {

    override fun invoke(scope: ReduceScope<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(isLoadNextProfile = false)
}
