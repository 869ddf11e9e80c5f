/*
 * A reducer that sets loadedNextProfile back to false on a copy of the current state and touches
 * nothing else.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ResetSecondFlagReducer() :
    (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(loadedNextProfile = false)
    }
}
