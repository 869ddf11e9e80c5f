package com.zaldebex.global.ui.main.message.room

import messagechat.UiMessage
import db.MessageRoomUiState
import mvi.ReduceScope

object ClearDraftReducer {
    /**
     * Replaces the draft with an empty UiMessage and keeps all other state.
     */
    val reduce:(ReduceScope) -> MessageRoomUiState = { context ->
        context.state.copy(
            chatDraft = UiMessage()
        )
    }
}
