/*
 * Wraps data, which may be null, in ResultState.Success for one of two flag states.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowSuccessForFlag(private val isOn: Boolean, private val model: ProfileViewModel) {
    suspend operator fun invoke(data: Any?) {
        val state = ResultState.Success(data)
        // isOn true writes _primaryFlagState; false writes _secondaryFlagState.
        if (isOn) {
            model._primaryFlagState.value = state
        } else {
            model._secondaryFlagState.value = state
        }
    }
}
