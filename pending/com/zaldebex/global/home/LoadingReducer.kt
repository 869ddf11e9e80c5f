package com.zaldebex.global.home

import ii.a_2

/**
 * Writes the given flag into hasLocationPermission and leaves every other state field as it is.
 */
internal class LoadingReducer(private val loading: Boolean) :
    (a_2<HomeScreenV2State, HomeScreenEvent>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State, HomeScreenEvent>): HomeScreenV2State {
        return reduce.a().copy(hasLocationPermission = loading)
    }
}
