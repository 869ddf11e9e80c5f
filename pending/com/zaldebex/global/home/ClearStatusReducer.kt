package com.zaldebex.global.home

import ii.ReduceScope

/**
 * Sets Success without touching the list or the loading flag.
 */
object ClearStatusReducer : (ReduceScope<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: ReduceScope<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(status = HomeScreenV2Status.Success)
    }
}
