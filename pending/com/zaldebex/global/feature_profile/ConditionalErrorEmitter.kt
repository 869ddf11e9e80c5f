/*
 * Wraps a throwable in ResultState.Error and sets it on one of two view-model streams. The
 * isPrimary flag given at construction fixes which stream for the emitter's lifetime.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ConditionalErrorEmitter(
    private val isPrimary: Boolean,
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeWithError(error: Throwable) {
        val state = ResultState.Error(error)
        if (isPrimary) {
            viewModel.primaryStateLiveData.setValue(state)
        } else {
            viewModel.secondaryStateLiveData.setValue(state)
        }
    }
}
