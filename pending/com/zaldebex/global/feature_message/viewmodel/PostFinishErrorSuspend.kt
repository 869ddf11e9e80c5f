/*
 * Marks the model's pageSlct state as Finish, with no payload or error attached.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostFinishErrorSuspend(private val model: MessageRoomViewModel) {
    suspend operator fun invoke() {
        model.pageSlct.value = ResultState.Finish
    }
}
