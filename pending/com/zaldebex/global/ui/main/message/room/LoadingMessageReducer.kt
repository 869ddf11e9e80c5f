package com.zaldebex.global.ui.main.message.room

import chat.MessageSendChatState
import db.ContentKind
import mvi.ReduceScope

internal class LoadingMessageReducer(private val chatState: MessageSendChatState) : (ReduceScope) -> ContentKind {
    fun reduceLoadingMessage(reduce: ReduceScope): ContentKind {
        // A new chat state also clears the recommend flag, so the recommendation list is hidden
        // while sending.
        return reduce.state.copy(chatState = chatState, recommend = false)
    }
    override fun invoke(reduce: ReduceScope): ContentKind = reduceLoadingMessage(reduce)
}
