/*
 * Marks the model's sendMsgLimit state as Finish, replacing whatever state it held before.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostFinishSuspend(private val model: MessageRoomViewModel) {
    suspend operator fun invoke() {
        model.sendMsgLimit.value = ResultState.Finish
    }
}
