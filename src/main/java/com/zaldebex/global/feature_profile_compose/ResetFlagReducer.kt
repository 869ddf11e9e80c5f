/*
 * Among these reducers, this is the one that sets both flags to false. SetFlagTrueReducer and the
 * error reducers set them back to true.
 */
package com.zaldebex.global.feature_profile_compose

import ii.ReduceScope

object ResetFlagReducer : (ReduceScope) -> ProfileUiState {
    override fun invoke(reduce: ReduceScope): ProfileUiState {
        val currentState = reduce.state.btnClickable
        return reduce.state.copy(
            btnClickable = currentState.copy(
                freeLikeConfirmDialogBtnClickable = false,
                sendLikeClickable = false
            )
        )
    }
}
