/*
 * Response envelope pairing a code and description with an optional member-info result.
 */
package com.zaldebex.global.core.entities.message_chat

data class MessageChatMemberInfoResponseEntity
(
        val code: String? = null,
        val description: String? = null,
        val result: MessageChatMemberInfoEntity? = null
)
