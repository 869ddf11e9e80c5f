/*
 * Publishes the pair's throwable (first) and data (second) as one ErrorWithData state on the
 * model's sendMsgLimit value.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostErrorWithDataSuspend(private val model: MessageRoomViewModel) {
    suspend operator fun invoke(errorWithData: Pair<Throwable, Any>) {
        model.sendMsgLimit.value = ResultState.ErrorWithData(
            error = errorWithData.first,
            data = errorWithData.second
        )
    }
}
