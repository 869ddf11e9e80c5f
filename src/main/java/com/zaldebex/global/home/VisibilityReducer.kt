/*
 * Returns a copy of the home state whose isVisible field is set to the constructor's flag.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

class VisibilityReducer(private val visible: Boolean) : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState {
        return context.state.copy(isVisible = visible)
    }
}
