/*
 * Orbit reducer that returns a copy of the current state with isLoad set to a new LoadState.Fail,
 * leaving every other field unchanged.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ClearStateReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(reducer: SimpleContext<MapProfileScreenState>): MapProfileScreenState {
        return reducer.run {
            state.copy(
                isLoad = LoadState.Fail()
            )
        }
    }
}
