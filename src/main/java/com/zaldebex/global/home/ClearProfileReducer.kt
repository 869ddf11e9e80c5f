package com.zaldebex.global.home

import ui.LikeButtonsClickable
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Stateless, so one shared instance serves every call; it resets btnClickable to a fresh
 * LikeButtonsClickable.
 */
object ClearProfileReducer : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState {
        return context.state.copy(btnClickable = LikeButtonsClickable())
    }
}
