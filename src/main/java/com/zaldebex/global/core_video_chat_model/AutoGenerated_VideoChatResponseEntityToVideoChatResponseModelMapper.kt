/*
 * Builds a VideoChatResponseModel; unlike toVideoChatMemberModel, a null result here throws
 * NullPointerException, as a null code does, while description may be null.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.video_chat.VideoChatResponseEntity
import app.model2.VideoChatResponseModel

@Keep
fun VideoChatResponseEntity.toVideoChatResponseModel(): VideoChatResponseModel = with(this) {
    VideoChatResponseModel(
        code = code!!,
        description = description,
        result = result!!.toVideoChatResponseDataModel()
    )
}
