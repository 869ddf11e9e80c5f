/*
 * Reducer copying state.data into displayedProfile and clearing isLoadNextProfile; used after a
 * Down in profileUpDownJob.
 */
package com.zaldebex.global.feature_map.profile

object SetMemberReducer : (ReduceScope<MapProfileScreenState>) -> MapProfileScreenState {

    override fun invoke(scope: ReduceScope<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(displayedProfile = scope.state.data, isLoadNextProfile = false)

}
