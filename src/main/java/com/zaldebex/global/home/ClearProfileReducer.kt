package com.zaldebex.global.home

import ui.UiMessage
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Stateless, so one shared instance serves every call; it resets btnClickable to a fresh
 * UiMessage.
 */
object ClearProfileReducer : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState {
        return context.state.copy(btnClickable = UiMessage())
    }
}
