/*
 * Reducer applied once unrecognised profile codes reach the counter limit: it clears the list and
 * sets a Fail status.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ProfileRetryExhaustedReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(list = null, status = HomeScreenV2Status.Fail())
    }
}
