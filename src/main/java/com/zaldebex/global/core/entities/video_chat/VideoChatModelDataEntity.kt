package com.zaldebex.global.core.entities.video_chat

import com.zaldebex.global.core.entities.common.MemberEntity

/**
 * The result of a video chat request: a result code and the partner.
 */
data class VideoChatModelDataEntity(
    val resultCode: Int? = null,
    val member: MemberEntity? = null
)
