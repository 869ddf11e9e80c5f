/*
 * Reducer that sets status to Success and leaves the list, the loading flag and all other fields
 * untouched.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ClearStatusReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(status = HomeScreenV2Status.Success)
    }
}
