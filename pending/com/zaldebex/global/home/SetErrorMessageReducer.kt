package com.zaldebex.global.home

import ii.a_2

/**
 * Accepts a null cause, which is kept as is in Fail.
 */
internal class SetErrorMessageReducer(private val throwable: Throwable?) :
    (a_2<HomeScreenV2State, HomeScreenEvent>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State, HomeScreenEvent>): HomeScreenV2State {
        return reduce.a().copy(list = null, profileStatus = HomeScreenV2Status.Fail(throwable))
    }
}
