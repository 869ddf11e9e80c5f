package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2

/**
 * Accepts a null cause, which is kept as is in Fail.
 */
internal class SetErrorMessageReducer(private val throwable: Throwable?) :
    (a_2<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(list = null, status = HomeScreenV2Status.Fail(throwable))
    }
}
