/*
 * Orders chat messages by insDate from newest to oldest; for example, insDate values 1, 3, 2 sort
 * as 3, 2, 1.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

class InsDateComparator : Comparator<MessageChatItemModel> {
    override fun compare(
        a: MessageChatItemModel,
        b: MessageChatItemModel
    ): Int {
        return compareValues(b.insDate, a.insDate) // ⚠️ b - a = 내림차순
    }
}
