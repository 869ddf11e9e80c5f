/*
 * Reducer that returns the current state with only its list replaced by the given list.
 */
package com.zaldebex.global.home

import ii.ReduceScope

class SetMainListReducer(
    private val list: List<Any?>,
) : (ReduceScope<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: ReduceScope<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = list)
    }
}
