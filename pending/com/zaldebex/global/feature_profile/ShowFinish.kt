/*
 * Sets the model's _mainState to ResultState.Finish, taking no input.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowFinish(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model._mainState.value = ResultState.Finish
    }
}
