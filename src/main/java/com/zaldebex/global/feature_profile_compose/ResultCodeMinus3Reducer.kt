/*
 * Reducer for resultCode -3: sets freeLikeConfirmDialogBtnClickable and sendLikeClickable to true,
 * and copy keeps the rest of the state.
 */
package com.zaldebex.global.feature_profile_compose

import ii.ReduceScope

object ResultCodeMinus3Reducer : (ReduceScope) -> ProfileUiState {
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
