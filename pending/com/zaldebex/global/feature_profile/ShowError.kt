/*
 * Replaces the model's _secondState value with ResultState.Error wrapping the exception passed in.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowError(private val model: ProfileViewModel) {
    suspend operator fun invoke(exception: Throwable) {
        model._secondState.value = ResultState.Error(exception)
    }
}
