/*
 * Puts the screen back into Loading with an empty list and null data. Unlike ClearErrorReducer, it
 * leaves passedProfileData and isLoadNextProfile untouched.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ResetStateReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(it: SimpleContext<MapProfileScreenState>): MapProfileScreenState {
        return it.state.copy(
            status = ProfileState.Loading,
            list = emptyList(),
            data = null,
        )
    }
}
