/*
 * Reducer that replaces btnClickable with a new ButtonClickState holding three true values and
 * keeps the other fields.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.profile.screen.ButtonClickState

internal object MapProfileSetNewFlagsReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(s: SimpleContext<MapProfileScreenState>) =
        s.state.copy(btnClickable = ButtonClickState(true, true, true))
}
