/*
 * Sets _secondState to ResultState.ErrorWithData from a pair whose first element must be a
 * Throwable, or the cast throws.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowErrorWithData(private val model: ProfileViewModel) {
    suspend operator fun invoke(data: Pair<*, *>) {
        model._secondState.value =
            ResultState.ErrorWithData(data.first as Throwable, data.second)
    }
}
