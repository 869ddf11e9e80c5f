/*
 * Reducer for unlisted result codes in LikeInsResultHandler: sets both btnClickable flags to true,
 * and copy leaves the other state fields unchanged.
 */
package com.zaldebex.global.feature_profile_compose

import ii.ReduceScope

object MatchErrorReducer : (ReduceScope) -> ProfileUiState {
    override fun invoke(reduce: ReduceScope): ProfileUiState {
        val currentState = reduce.state.btnClickable
        return reduce.state.copy(
            btnClickable = currentState.copy(
                freeLikeConfirmDialogBtnClickable = true,
                sendLikeClickable = true
            )
        )
    }
}
