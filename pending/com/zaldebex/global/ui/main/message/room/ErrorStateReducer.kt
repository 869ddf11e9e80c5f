package com.zaldebex.global.ui.main.message.room

import messagechat.UiMessage
import messagechat.UiMessageContent
import db.MessageRoomUiState
import mvi.ReduceScope

class ErrorStateReducer(private val err: Throwable) {
    /**
     * The draft becomes an error message wrapping err, and other state fields stay unchanged.
     */
    val reduce:(ReduceScope) -> MessageRoomUiState = { context ->
        context.state.copy(
            chatDraft = UiMessage(UiMessageContent.Error(err))
        )
    }
}
