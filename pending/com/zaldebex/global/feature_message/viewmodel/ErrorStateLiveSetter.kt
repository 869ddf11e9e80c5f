/*
 * Reports a failure to the view model's stateLive, which is a separate holder from resultLive, as
 * ResultState.Error.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

internal class ErrorStateLiveSetter(
    private val model: MessageRoomViewModel
) {
    suspend fun invoke(error: Throwable) {
        model.stateLive.setValue(ResultState.Error(error))
    }
}
