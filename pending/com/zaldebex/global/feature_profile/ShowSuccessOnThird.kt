/*
 * Wraps data, which may be null, in ResultState.Success and sets the model's _thirdState.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowSuccessOnThird(private val model: ProfileViewModel) {
    suspend operator fun invoke(data: Any?) {
        model._thirdState.value = ResultState.Success(data)
    }
}
