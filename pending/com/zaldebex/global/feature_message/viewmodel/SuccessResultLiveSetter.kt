/*
 * Wraps any value, including null, in ResultState.Success and stores it in the view model's
 * resultLive.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

internal class SuccessResultLiveSetter(
    private val model: MessageRoomViewModel
) {
    suspend operator fun <T> invoke(value: T) {
        model.resultLive.setValue(ResultState.Success(value))
    }
}
