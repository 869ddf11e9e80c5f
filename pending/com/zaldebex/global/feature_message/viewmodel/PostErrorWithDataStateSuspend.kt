/*
 * Publishes a throwable and its attached data together as one ErrorWithData state on pageSlct,
 * taking the throwable from first and the data from second.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostErrorWithDataStateSuspend(private val model: MessageRoomViewModel) {
    suspend operator fun invoke(errorWithData: Pair<Throwable, Any>) {
        model.pageSlct.value = ResultState.ErrorWithData(
            error = errorWithData.first,
            data = errorWithData.second
        )
    }
}
