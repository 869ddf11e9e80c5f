package com.zaldebex.global.home

import ii.ReduceScope

/**
 * Unlike the list error reducer, this leaves isLoading unchanged.
 */
object FailedStatusReducer : (ReduceScope<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: ReduceScope<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail())
    }
}
