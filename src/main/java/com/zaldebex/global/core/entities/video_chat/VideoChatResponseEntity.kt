package com.zaldebex.global.core.entities.video_chat

/**
 * Reply to a video chat answer; toVideoChatResponseModel requires code and result.
 */
data class VideoChatResponseEntity(
    val code: Int? = null,
    val description: String? = null,
    val result: VideoChatResponseDataEntity? = null
)
