/*
 * A reducer that marks the state as failed with the given, possibly null, throwable, while the
 * list and all other fields keep their values.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetErrorStateReducer(private val throwable: Throwable?) :
    (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(status = HomeScreenV2Status.Fail(throwable))
    }
}
