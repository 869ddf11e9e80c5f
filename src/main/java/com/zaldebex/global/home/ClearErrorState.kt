/*
 * Reducer that deselects the current profile and replaces the error message with a
 * default-constructed UiMessage.ErrorMessage rather than null.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearErrorState : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState = context.state.copy(
        selectedProfile = null,
        errorMessage = UiMessage.ErrorMessage(),
    )
}
