/*
 * Builds ResultState.ErrorWithData from a pair and sets it on primaryStateLiveData or
 * secondaryStateLiveData, chosen by the isPrimary flag given at construction.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState
import kotlin.Pair as p_2

class ConditionalErrorWithDataEmitter(
    private val isPrimary: Boolean,
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke(errorWithData: p_2<*, *>) {
        // The pair's d() value must be a Throwable, or this cast throws.
        val state = ResultState.ErrorWithData(errorWithData.d() as Throwable, errorWithData.e())
        if (isPrimary) {
            viewModel.primaryStateLiveData.setValue(state)
        } else {
            viewModel.secondaryStateLiveData.setValue(state)
        }
    }
}
