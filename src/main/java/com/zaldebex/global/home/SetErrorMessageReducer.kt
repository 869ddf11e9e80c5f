/*
 * A reducer that produces a failed state: the list becomes null and the status becomes Fail,
 * holding the throwable, which may itself be null.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetErrorMessageReducer(private val throwable: Throwable?) :
    (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(list = null, status = HomeScreenV2Status.Fail(throwable))
    }
}
