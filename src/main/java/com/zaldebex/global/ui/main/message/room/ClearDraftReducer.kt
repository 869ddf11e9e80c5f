package com.zaldebex.global.ui.main.message.room

import app.messagechat.GifListState
import app.loadstate.MessageRoomState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ClearDraftReducer {
    /**
     * Replaces the draft with an empty GifListState and keeps all other state.
     */
    val reduce:(SimpleContext<MessageRoomState>) -> MessageRoomState = { context ->
        context.state.copy(
            loadGifState = GifListState()
        )
    }
}
