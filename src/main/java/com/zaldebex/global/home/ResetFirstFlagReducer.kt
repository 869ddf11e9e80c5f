/*
 * A reducer that clears passedProfileData. UpDownCollector applies it after an accepted vote on a
 * passed profile.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ResetFirstFlagReducer :
    (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(passedProfileData = null)
    }
}
