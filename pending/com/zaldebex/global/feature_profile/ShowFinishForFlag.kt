/*
 * Marks one of the model's two flag states as ResultState.Finish.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowFinishForFlag(private val isMain: Boolean, private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        val state = ResultState.Finish

        // isMain true targets _primaryFlagState; false targets _secondaryFlagState.
        if (isMain) {
            model._primaryFlagState.value = state
        } else {
            model._secondaryFlagState.value = state
        }
    }
}
