/*
 * Builds a VideoChatMemberModel: a null code throws NullPointerException, description passes
 * through, and result is mapped only when present, else stays null.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.video_chat.VideoChatEntity
import app.model2.VideoChatMemberModel

@Keep
fun VideoChatEntity.toVideoChatMemberModel(): VideoChatMemberModel = with(this) {
    VideoChatMemberModel(
        code = code!!,
        description = description,
        result = result?.toVideoChatDataModel()
    )
}
