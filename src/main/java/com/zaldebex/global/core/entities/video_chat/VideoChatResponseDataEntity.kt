package com.zaldebex.global.core.entities.video_chat

import com.zaldebex.global.core.entities.common.MemberEntity

/**
 * The member a video chat answer concerns.
 */
data class VideoChatResponseDataEntity(
    val member: MemberEntity? = null
)
