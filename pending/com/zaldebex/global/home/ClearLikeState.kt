/*
 * Reducer that drops the pending like outcome: it nulls the liked profile and result message and
 * sets the passed and super-like flags to false.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearLikeState : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState = context.state.copy(
        profileLike = null,
        isPassedProfile = false,
        likeResultMessage = null,
        isSuperLike = false,
    )
}
