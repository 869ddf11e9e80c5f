/*
 * A reducer that produces a failed screen state by copying the current state with the list cleared
 * and the throwable held in a Fail status.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ErrorReducer(private val throwable: Throwable) :
    (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(list = null, status = HomeScreenV2Status.Fail(throwable))
    }
}
