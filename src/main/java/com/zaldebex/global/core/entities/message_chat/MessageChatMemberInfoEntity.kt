/*
 * Holds a chat partner's member record and access data, with photo and video counts kept as
 * separate fields.
 */
package com.zaldebex.global.core.entities.message_chat

import com.google.gson.annotations.SerializedName
import com.zaldebex.global.core.entities.common.MemberEntity

data class MessageChatMemberInfoEntity
(
        private val photoCnt: Int? = null,
        private val videoCnt : Int? = null,
        @SerializedName("member") val member: MemberEntity? = null,
        val access: com.zaldebex.global.core.entities.common.AccessEntity? = null
) {

    // Gives a copy of member carrying photoCnt and videoCnt, or null when member is null.
    val target: MemberEntity?
        get() = member?.copy(photoCnt = photoCnt, videoCnt = videoCnt)

}
