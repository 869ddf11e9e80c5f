/*
 * Wraps any value in ResultState.Success and stores it in stateLive, the counterpart of the
 * resultLive success setter.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

internal class SuccessStateLiveSetter(
    private val model: MessageRoomViewModel
) {
    suspend operator fun <T> invoke(value: T) {
        model.stateLive.setValue(ResultState.Success(value))
    }
}
