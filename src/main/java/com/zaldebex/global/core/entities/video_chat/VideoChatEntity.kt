package com.zaldebex.global.core.entities.video_chat

/**
 * Reply of a video chat request; toVideoChatMemberModel requires code.
 */
data class VideoChatEntity(
    val code: Int? = null,
    val description: String? = null,
    val result: VideoChatModelDataEntity? = null
)
