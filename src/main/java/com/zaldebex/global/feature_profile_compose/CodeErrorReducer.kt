/*
 * Reducer used when a like response carries an unaccepted top-level code: sets both btnClickable
 * flags to true, and copy keeps every other field.
 */
package com.zaldebex.global.feature_profile_compose

import ii.ReduceScope

object CodeErrorReducer : (ReduceScope) -> ProfileUiState {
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
