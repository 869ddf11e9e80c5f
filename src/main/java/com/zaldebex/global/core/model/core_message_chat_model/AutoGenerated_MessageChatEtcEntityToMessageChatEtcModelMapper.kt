package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.MessageChatEtcEntity

/**
 * Written as app.annotation.MapperProcessor writes it: every field is copied, the flags through
 * the entity's Boolean getters.
 */
@Keep
fun MessageChatEtcEntity.toMessageChatEtcModel(): MessageChatEtcModel =
    MessageChatEtcModel(
        gifUrl = this.gifUrl,
        gifWidth = this.gifWidth,
        gifHeight = this.gifHeight,
        comment = this.comment,
        aboutMe = this.aboutMe,
        likeType = this.likeType,
        hasComment = this.hasComment,
        isDelete = this.isDelete,
        isAdminDelete = this.isAdminDelete,
        isTrans = this.isTrans,
        transComment = this.transComment,
        memLang = this.memLang,
        commentLang = this.commentLang,
        media = this.media?.toMediaModel(),
        totalTime = this.totalTime,
        photoUrl = this.photoUrl,
        mediaUrl = this.mediaUrl,
        mediaThumbUrl = this.mediaThumbUrl,
        mediaPlayTime = this.mediaPlayTime,
        mediaFileSize = this.mediaFileSize,
        loadingId = this.loadingId,
        photoUrlList = this.photoUrlList,
        introduce = this.introduce?.toIntroduceModel()
    )
