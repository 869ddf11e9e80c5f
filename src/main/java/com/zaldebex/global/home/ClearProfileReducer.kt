package com.zaldebex.global.home

import ui.UiMessage as ButtonState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Stateless, so one shared instance serves every call; it resets btnClickable to a fresh
 * ButtonState.
 */
object ClearProfileReducer : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState {
        return context.state.copy(btnClickable = ButtonState())
    }
}
