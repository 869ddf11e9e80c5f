/*
 * Fills a lazy row with one chip per entry of the chat room state's recommendMessages. Every item
 * gets a null key, a content type from ListItemAccessor, and RecommendItemContent wrapped as a
 * composable lambda.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldebex.global.core.model.core_message_chat_model.RecommendMessagesItemV2Model
import messageroom.ChatRoomState

internal class RecommendRowContent(
    val chatRoomState: State<ChatRoomState>,
    val activity: MessageRoomActivity
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val items: List<RecommendMessagesItemV2Model>
        // The list is read once here and passed to both the accessor and the item content, so the
        // size and the indexes agree.
        items = MessageRoomStates.chatRoomState(chatRoomState).recommendMessages
        lazyListScope.items(
            items.size,
            null,
            ListItemAccessor(items),
            composableLambdaInstance(
                -1091073711,
                true,
                RecommendItemContent(items, activity, chatRoomState)
            )
        )
    }
}
