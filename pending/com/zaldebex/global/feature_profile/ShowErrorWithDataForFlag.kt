/*
 * Builds ResultState.ErrorWithData from a pair and stores it in the primary or secondary flag
 * state.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowErrorWithDataForFlag(private val isOn: Boolean, private val model: ProfileViewModel) {
    suspend operator fun invoke(data: Pair<*, *>) {
        // A first element that is not a Throwable makes the cast throw before either flag state
        // changes.
        val state = ResultState.ErrorWithData(data.first as Throwable, data.second)
        if (isOn) {
            model._primaryFlagState.value = state
        } else {
            model._secondaryFlagState.value = state
        }
    }
}
