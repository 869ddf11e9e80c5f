/*
 * Builds ResultState.ErrorWithData from a pair and sets it on profileStateLiveData.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState
import kotlin.Pair as p_2

class ErrorWithDataEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke(errorWithData: p_2<*, *>) {
        // Casting d() to Throwable fails if that slot holds anything else.
        val state = ResultState.ErrorWithData(errorWithData.d() as Throwable, errorWithData.e())
        viewModel.profileStateLiveData.setValue(state)
    }
}
