/*
 * Builds a VideoChatDataModel, copying resultCode as it is and mapping member through
 * toMemberModel only when it is non-null.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.video_chat.VideoChatModelDataEntity
import app.model2.VideoChatDataModel

@Keep
fun VideoChatModelDataEntity.toVideoChatDataModel(): VideoChatDataModel = with(this) {
    VideoChatDataModel(
        resultCode = resultCode,
        member = member?.toMemberModel()
    )
}
