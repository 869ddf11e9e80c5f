/*
 * An Orbit reducer that returns a copy of the current HomeUiState in which only btnClickable
 * differs; the rest of the state is kept.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SetLikeFlagsTrueOnMatchError : (SimpleContext<HomeUiState>) -> HomeUiState {
    /**
     * Used for an unrecognised result code, and sets all three button flags to true.
     */
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState = context.state.copy(
        btnClickable = context.state.btnClickable.copy(true, true, true),
    )
}
