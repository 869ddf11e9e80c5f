/*
 * Turns a (Throwable, data) pair into an ErrorWithData state on the view model's dataState.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class PairErrorCollector(private val model: ProfileViewModel) {
    suspend operator fun invoke(pair: Pair<*, *>) {
        // A first element that is not a Throwable makes this cast throw.
        model.dataState.value = ResultState.ErrorWithData(
            pair.first as Throwable, pair.second
        )
    }
}
