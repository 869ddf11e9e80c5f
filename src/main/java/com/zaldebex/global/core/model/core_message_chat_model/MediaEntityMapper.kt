package com.zaldebex.global.core.model.core_message_chat_model

import com.zaldebex.global.common_model.user.Media
import com.zaldebex.global.core.entities.common.MediaEntity

/**
 * The media a like message points at, by the entity's type ("photo", "video" or "audio", as the
 * profile screens read it); any other type leaves media null.
 */
fun MediaEntity.toMediaModel(): MediaModel =
    MediaModel(
        media = when (type) {
            "photo" -> Media.Photo(url = url, blurUrl = blurUrl)
            "video" -> Media.Video(url = url, thumbnailUrl = thumbnailUrl, blurUrl = blurUrl)
            "audio" -> Media.Audio(promptCode = promptCode, prompt = prompt)
            else -> null
        }
    )
