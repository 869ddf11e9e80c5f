/*
 * Sends a recommended message when a chip is clicked. The item's autoText goes to the activity's
 * view model as an AutoMsg message, and the item's autoSlct is passed along.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.core.model.core_message_chat_model.RecommendMessagesItemV2Model

internal class AutoMessageClick(
    val activity: MessageRoomActivity,
    val model: RecommendMessagesItemV2Model
) : () -> Unit {
    override fun invoke() {
        val viewModelOf = MessageRoomActivity.getViewModelOf(activity)
        val sentenceText = model.autoText
        val autoSlct = model.autoSlct
        viewModelOf.sendMessageWithDefaults(
            sentenceText,
            MessageType.AutoMsg,
            autoSlct = autoSlct
        )
    }
}
