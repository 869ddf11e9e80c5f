/*
 * Copies a MediaEntity's url and type unchanged into a new MediaModel2; toMemberModel applies it
 * to each media item.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.MediaEntity
import app.model2.MediaModel2

@Keep
fun MediaEntity.toMediaModel(): MediaModel2 = with(this) {
    MediaModel2(
        url = url,
        type = type
    )
}
