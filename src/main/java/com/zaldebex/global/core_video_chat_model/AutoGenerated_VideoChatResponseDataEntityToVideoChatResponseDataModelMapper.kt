/*
 * Builds a VideoChatResponseDataModel whose member keeps only the memNo, through toMemNoModel, or
 * is null when the entity has none.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.video_chat.VideoChatResponseDataEntity
import app.model2.VideoChatResponseDataModel

@Keep
fun VideoChatResponseDataEntity.toVideoChatResponseDataModel(): VideoChatResponseDataModel = with(this) {
    VideoChatResponseDataModel(
        member = member?.toMemNoModel()
    )
}
