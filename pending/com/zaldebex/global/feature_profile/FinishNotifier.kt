/*
 * Signals completion by writing Finish to the view model's dataState rather than to finishState.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class FinishNotifier(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model.dataState.value = ResultState.Finish
    }
}
