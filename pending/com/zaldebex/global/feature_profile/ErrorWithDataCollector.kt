/*
 * Publishes an error that carries extra data as an ErrorWithData state on stateLive.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ErrorWithDataCollector(private val model: ProfileViewModel) {
    /**
     * The first element must be a Throwable or the cast throws; the second element is passed on
     * unchanged.
     */
    suspend operator fun invoke(pair: Pair<*, *>) {
        model.stateLive.value = ResultState.ErrorWithData(
            (pair.first as Throwable), pair.second
        )
    }
}
