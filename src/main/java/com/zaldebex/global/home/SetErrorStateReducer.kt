package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2

/**
 * Marks profile status as failed and keeps the list, unlike SetErrorMessageReducer.
 */
internal class SetErrorStateReducer(private val throwable: Throwable?) :
    (a_2<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(status = HomeScreenV2Status.Fail(throwable))
    }
}
