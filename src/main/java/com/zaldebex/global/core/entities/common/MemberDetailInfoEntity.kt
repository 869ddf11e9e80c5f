package com.zaldebex.global.core.entities.common

import com.zaldebex.global.core.entities.message_chat.MessageChatMemberInfoEntity

/**
 * The member info result is the one the message chat reads its partner from (result.target).
 */
typealias MemberDetailInfoEntity = MessageChatMemberInfoEntity
