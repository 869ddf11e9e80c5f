/*
 * Reducer that stores one send-chat state and, when invoked through Orbit, returns the room state
 * holding that chat state with recommendations hidden.
 */
package com.zaldebex.global.ui.main.message.room

import app.choice.MessageSendChatState
import app.loadstate.MessageRoomState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class LoadingMessageReducer(private val chatState: MessageSendChatState) : (SimpleContext<MessageRoomState>) -> MessageRoomState {
    fun reduceLoadingMessage(reduce: SimpleContext<MessageRoomState>): MessageRoomState {
        // The flag stays false until RecommendListReducer sets it back to true.
        return reduce.state.copy(sendChatState = chatState, showRecommendMessages = false)
    }
    override fun invoke(reduce: SimpleContext<MessageRoomState>): MessageRoomState = reduceLoadingMessage(reduce)
}
