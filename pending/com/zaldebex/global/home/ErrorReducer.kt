package com.zaldebex.global.home

import ii.a_2

/**
 * Clears the list and marks the profile status as failed with the given cause.
 */
internal class ErrorReducer(private val throwable: Throwable) :
    (a_2<HomeScreenV2State, HomeScreenEvent>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State, HomeScreenEvent>): HomeScreenV2State {
        return reduce.a().copy(list = null, profileStatus = HomeScreenV2Status.Fail(throwable))
    }
}
