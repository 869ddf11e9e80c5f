/*
 * Sets isSendLikeFree to true and copies every other field of the current state unchanged.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object LoadedReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(it: SimpleContext<MapProfileScreenState>): MapProfileScreenState {
        return it.state.copy(isSendLikeFree = true)
    }
}
