package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Sets all three btnClickable values to true and keeps the other state fields.
 */
internal object MapProfileSetFlagsReducerE : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(s: SimpleContext<MapProfileScreenState>) =
        s.state.copy(btnClickable = s.state.btnClickable.copy(true, true, true))
}
