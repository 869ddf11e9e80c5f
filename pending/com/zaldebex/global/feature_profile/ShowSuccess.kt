/*
 * Wraps any data, null included, in ResultState.Success and sets the model's _secondState.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowSuccess(private val model: ProfileViewModel) {
    suspend operator fun invoke(data: Any?) {
        model._secondState.value = ResultState.Success(data)
    }
}
