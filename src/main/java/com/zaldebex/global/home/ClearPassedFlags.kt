/*
 * Reducer that drops the stored passed-profile data and restoreDownNo, leaving every other home
 * state field unchanged.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearPassedFlags : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(scope: SimpleContext<HomeUiState>): HomeUiState =
        scope.state.copy(
            passedProfileData = null,
            restoreDownNo = null,
        )
}
