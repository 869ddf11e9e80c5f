/*
 * Wraps a Boolean flow collector so that values reach it only when the tab state given at
 * construction is Chat.
 */
package app.messagechat

import com.zaldebex.global.common_model.message.room.Chat
import com.zaldebex.global.common_model.message.room.MessageRoomTabState
import kotlinx.coroutines.flow.FlowCollector

private class ChatFilteringCollector(
    private val downstream: FlowCollector<Boolean>,
    private val state: MessageRoomTabState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The state is fixed when the collector is built, so for its whole lifetime either every
        // value passes or none does.
        if (state is Chat) {
            downstream.emit(value)
        }
    }
}
