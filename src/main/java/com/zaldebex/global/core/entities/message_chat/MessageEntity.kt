/*
 * Small message reference carrying its number, insertion time and extra data.
 */
package com.zaldebex.global.core.entities.message_chat

data class MessageEntity
(
    val msgNo: Int? = null,
    val insDate: Long? = null,
    val msgEtc: MessageChatEtcEntity? = null
)
