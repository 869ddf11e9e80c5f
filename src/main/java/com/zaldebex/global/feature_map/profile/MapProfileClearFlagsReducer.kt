package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Sets all three btnClickable values to false and keeps the other state fields.
 */
internal object MapProfileClearFlagsReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(s: SimpleContext<MapProfileScreenState>) =
        s.state.copy(btnClickable = s.state.btnClickable.copy(false, false, false))
}
