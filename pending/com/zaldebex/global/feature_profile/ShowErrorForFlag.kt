/*
 * Stores ResultState.Error for an exception in one of the model's two flag states.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowErrorForFlag(private val isOn: Boolean, private val model: ProfileViewModel) {
    suspend operator fun invoke(exception: Throwable) {
        val state = ResultState.Error(exception)
        // isOn, fixed at construction, picks _primaryFlagState when true; otherwise
        // _secondaryFlagState is set.
        if (isOn) {
            model._primaryFlagState.value = state
        } else {
            model._secondaryFlagState.value = state
        }
    }
}
