package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Sets all three buttonClickState values to true and keeps the other state fields.
 */
internal object MapProfileSetFlagsReducerD : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(s: SimpleContext<MapProfileScreenState>) =
        s.state.copy(buttonClickState = s.state.buttonClickState.copy(true, true, true))
}
