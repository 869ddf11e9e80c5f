/*
 * Returns the screen to Loading and drops the list, the data and the next-profile flag.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearErrorReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(it: SimpleContext<MapProfileScreenState>): MapProfileScreenState {
        return it.state.copy(
            status = ProfileState.Loading,
            list = emptyList(),
            data = null,
            passedProfileData = if (it.state.isPassedProfile) {
                null
            } else {
                it.state.passedProfileData
            },
            isLoadNextProfile = false,
        )
    }
}
