/*
 * Stores ResultState.ErrorWithData in resultLive, unpacking the pair so that the throwable and its
 * accompanying data arrive together.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

internal class ErrorWithDataSetter(
    private val model: MessageRoomViewModel
) {
    suspend operator fun <T : Any?> invoke(result: Pair<Throwable, T>) {
        model.resultLive.setValue(ResultState.ErrorWithData(result.first, result.second))
    }
}
