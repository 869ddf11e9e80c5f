/*
 * Reducer that clears the list and sets a Fail status while leaving isLoading as it is.
 * ResetStatusCollector applies it.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object FailedStatusReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail())
    }
}
