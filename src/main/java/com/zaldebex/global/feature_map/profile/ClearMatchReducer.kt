/*
 * Sets isLoadNextProfile to false and leaves every other field as it was; profileUpDownJob applies
 * it after a successful Up.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ClearMatchReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {

    override fun invoke(scope: SimpleContext<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(isLoadNextProfile = false)
}
