package com.zaldebex.global.ui.main.message.room

import messagechat.UiMessage
import messagechat.UiMessageContent
import com.zaldebex.global.common_model.message.GifData
import db.MessageRoomUiState
import mvi.ReduceScope

class GifLoadedReducer(private val gif: GifData) {
    /**
     * The draft becomes a Gif message carrying gif.gifList, replacing any earlier draft, including
     * an error draft.
     */
    val reduce:(ReduceScope) -> MessageRoomUiState = { context ->
        context.state.copy(
            chatDraft =  UiMessage(UiMessageContent.Gif, gif.gifList)
        )
    }
}
