/*
 * Reducer that ProfileCollector applies for code "0": it clears the list and sets a Fail status,
 * leaving isLoading unchanged.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ProfileFailedReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail())
    }
}
