/*
 * Reducer for a failed list load: it clears the list, sets a Fail status and turns the loading
 * flag off.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ApplyListErrorReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail(), isLoading = false)
    }
}
