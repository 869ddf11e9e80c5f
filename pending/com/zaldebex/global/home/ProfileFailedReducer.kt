package com.zaldebex.global.home

import ii.ReduceScope

/**
 * Clears the list but keeps the profile data and isLoading as they are.
 */
object ProfileFailedReducer : (ReduceScope<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: ReduceScope<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail())
    }
}
