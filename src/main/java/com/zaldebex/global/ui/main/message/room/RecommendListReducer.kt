/*
 * Reducer that puts the fetched recommendation list into the room state and turns
 * showRecommendMessages on, undoing what LoadingMessageReducer hides.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.core.model.core_message_chat_model.RecommendMessageV2Model
import app.loadstate.MessageRoomState

internal class RecommendListReducer(private val model: RecommendMessageV2Model) : (ReduceScope) -> MessageRoomState {
    fun reduceRecommendList(reduce: ReduceScope): MessageRoomState {
        return reduce.state.copy(showRecommendMessages = true, recommendMessagesV2 = model.result.list)
    }
    override fun invoke(reduce: ReduceScope): MessageRoomState = reduceRecommendList(reduce)
}
