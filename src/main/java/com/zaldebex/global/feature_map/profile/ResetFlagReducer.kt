/*
 * Does the opposite of LoadedReducer: it sets isSendLikeFree back to false and copies every other
 * field unchanged.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ResetFlagReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(it: SimpleContext<MapProfileScreenState>): MapProfileScreenState {
        return it.state.copy(
            isSendLikeFree = false,
        )
    }
}
