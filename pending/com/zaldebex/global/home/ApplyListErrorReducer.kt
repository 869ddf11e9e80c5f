package com.zaldebex.global.home

import ii.ReduceScope

object ApplyListErrorReducer : (ReduceScope<HomeScreenV2State>) -> HomeScreenV2State {
    /**
     * Drops any earlier list so a failed load never shows stale items, and stops the loading
     * indicator.
     */
    override fun invoke(scope: ReduceScope<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail(), isLoading = false)
    }
}
