/*
 * Member extension that publishes a throwable as an Error state on pageSlct.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostErrorSuspend(private val model: MessageRoomViewModel) {
    suspend fun Throwable.postError() {
        model.pageSlct.value = ResultState.Error(error = this)
    }
}
