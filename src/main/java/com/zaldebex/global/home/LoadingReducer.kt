/*
 * A reducer that writes its flag into hasLocationPermission on a copy of the current state and
 * leaves every other field unchanged.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class LoadingReducer(private val loading: Boolean) :
    (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(reduce: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return reduce.state.copy(hasLocationPermission = loading)
    }
}
