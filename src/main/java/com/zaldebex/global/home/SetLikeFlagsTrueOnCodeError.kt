/*
 * A reducer object for Orbit's reduce: it copies the current HomeUiState and replaces only
 * btnClickable, so every other field carries over unchanged.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SetLikeFlagsTrueOnCodeError : (SimpleContext<HomeUiState>) -> HomeUiState {
    /**
     * Used when the response code is rejected, and sets all three button flags to true.
     */
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState = context.state.copy(
        btnClickable = context.state.btnClickable.copy(true, true, true),
    )
}
