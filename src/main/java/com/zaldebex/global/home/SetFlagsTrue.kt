/*
 * Reducer that sets the first three btnClickable fields to true and leaves the rest of the state
 * unchanged; ErrorHandler applies it after a failed request.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SetFlagsTrue : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState = context.state.copy(
        btnClickable = context.state.btnClickable.copy(true, true, true),
    )
}
