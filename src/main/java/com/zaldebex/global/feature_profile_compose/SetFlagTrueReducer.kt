/*
 * Reducer run by SendLikeErrorHandler after a like error: sets both btnClickable flags to true,
 * and copy leaves other fields as they were.
 */
package com.zaldebex.global.feature_profile_compose

import ii.ReduceScope

object SetFlagTrueReducer : (ReduceScope) -> ProfileUiState {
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
