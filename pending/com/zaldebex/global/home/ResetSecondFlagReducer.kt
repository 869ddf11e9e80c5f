package com.zaldebex.global.home

import ii.a_2

/**
 * Sets loadedNextProfile back to false.
 */
internal class ResetSecondFlagReducer() :
    (a_2<HomeScreenV2State, HomeScreenEvent>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State, HomeScreenEvent>): HomeScreenV2State {
        return reduce.a().copy(loadedNextProfile = false)
    }
}
