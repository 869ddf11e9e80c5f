/*
 * Reducer that keeps every other state field but sets the first three btnClickable fields, passed
 * positionally to copy, to false.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ResetState : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState = context.state.copy(
        btnClickable = context.state.btnClickable.copy(false, false, false),
    )
}
