package com.zaldebex.global.home

import ii.a_2

/**
 * Marks profile status as failed and keeps the list, unlike SetErrorMessageReducer.
 */
internal class SetErrorStateReducer(private val throwable: Throwable?) :
    (a_2<HomeScreenV2State, HomeScreenEvent>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State, HomeScreenEvent>): HomeScreenV2State {
        return reduce.a().copy(profileStatus = HomeScreenV2Status.Fail(throwable))
    }
}
