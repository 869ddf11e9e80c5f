/*
 * Member extension that publishes a throwable as an Error state on sendLikeUseCase.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostErrorStateSuspend(private val model: MessageRoomViewModel) {
    suspend fun Throwable.postErrorState() {
        model.sendLikeUseCase.value = ResultState.Error(error = this)
    }
}
