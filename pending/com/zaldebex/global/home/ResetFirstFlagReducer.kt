package com.zaldebex.global.home

import ii.a_2

/**
 * Clears passedProfileData and keeps all other fields.
 */
internal class ResetFirstFlagReducer :
    (a_2<HomeScreenV2State, HomeScreenEvent>) -> HomeScreenV2State {
    override fun invoke(reduce: a_2<HomeScreenV2State, HomeScreenEvent>): HomeScreenV2State {
        return reduce.a().copy(passedProfileData = null)
    }
}
