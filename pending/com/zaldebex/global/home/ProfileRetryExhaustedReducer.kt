package com.zaldebex.global.home

import ii.ReduceScope

object ProfileRetryExhaustedReducer : (ReduceScope<HomeScreenV2State>) -> HomeScreenV2State {
    /**
     * Has the same effect as ProfileFailedReducer; it is kept separate for the exhausted-retry
     * path.
     */
    override fun invoke(scope: ReduceScope<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail())
    }
}
