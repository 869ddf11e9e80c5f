/*
 * Converts the received-like confirmation reply into its models, walking from the reply to its
 * result, then to the like's contents and the media the like was sent on. Only code is required on
 * the reply itself; a missing description or result stays null. Each function reads only its
 * receiver and builds a new model.
 */
package com.zaldebex.global.core.model.core_profile_model

import androidx.annotation.Keep
import com.zaldebex.global.common_model.like.LikeContentsEntity
import com.zaldebex.global.common_model.user.MediaEntity
import com.zaldebex.global.core.entities.profile_other.ReceiveLikesConfirmEntity
import com.zaldebex.global.core.entities.profile_other.ReceiveLikesEntity

/**
 * The received-like mappers, written as app.annotation.MapperProcessor writes them: a null in a
 * field the model holds non-null throws. What the entities do not carry stays empty: the like's
 * introduce and comment language (null), the liked media's blur URL ("") and prompt (null).
 */
@Keep
fun ReceiveLikesConfirmEntity.toReceiveLikesConfirmModel(): ReceiveLikesConfirmModel =
    ReceiveLikesConfirmModel(
        code = this.code!!,
        description = this.description,
        result = this.result?.toReceiveLikesModel()
    )

/**
 * likeConts is required, so a result without contents throws.
 */
@Keep
fun ReceiveLikesEntity.toReceiveLikesModel(): ReceiveLikesModel =
    ReceiveLikesModel(likeConts = this.likeConts!!.toLikeContentsModel())

/**
 * Ten of the twelve model fields are read from the entity and must all be present; introduce and
 * commentLang are always null.
 */
@Keep
fun LikeContentsEntity.toLikeContentsModel(): LikeContentsModel =
    LikeContentsModel(
        likeSlct = this.likeSlct!!,
        comment = this.comment!!,
        commentYn = this.commentYn!!,
        aboutMe = this.aboutMe!!,
        introduce = null,
        media = this.media!!.toReceiveLikesMediaModel(),
        delYn = this.delYn!!,
        delChrgrYn = this.delChrgrYn!!,
        memLang = this.memLang!!,
        transYn = this.transYn!!,
        transComment = this.transComment!!,
        commentLang = null
    )

/**
 * thumbnailUrl is required here, unlike in toOtherProfileMediaModel, where it may be null.
 */
@Keep
fun MediaEntity.toReceiveLikesMediaModel(): ReceiveLikesMediaModel =
    ReceiveLikesMediaModel(
        id = this.id!!,
        type = this.type!!,
        url = this.url!!,
        thumbnailUrl = this.thumbnailUrl!!,
        blurUrl = "",
        promptCode = null,
        prompt = null
    )
