/*
 * Maps the up list reply from the top down. The result carries two counts and a list of entries;
 * each entry is a member with an update date, and each member's media is reduced to type, url and
 * blur URL. The steps share no state.
 */
package com.zaldebex.global.core.model.core_like_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.like.LikeMemberEntity
import com.zaldebex.global.core.entities.like.LikeUpListEntity
import com.zaldebex.global.core.entities.like.LikeUpListResultEntity
import com.zaldebex.global.core.entities.like.LorriTroListDataEntity

/**
 * The up list mappers, written as app.annotation.MapperProcessor writes them: a null in a field
 * the model holds non-null throws, a missing list reads as empty.
 */
@Keep
fun LikeUpListEntity.toLikeUpListModel(): LikeUpListModel =
    LikeUpListModel(
        code = this.code!!,
        description = this.description,
        result = this.result!!.toLikeUpListResultModel()
    )

/**
 * badgeCnt and cnt are copied rather than computed, so cnt need not equal the size of data.
 */
@Keep
fun LikeUpListResultEntity.toLikeUpListResultModel(): LikeUpListResultModel =
    LikeUpListResultModel(
        badgeCnt = this.badgeCnt!!,
        cnt = this.cnt!!,
        data = this.data?.map { it.toLikeUpListDataModel() } ?: emptyList()
    )

/**
 * Both the member and updDate are required; one bad entry fails the whole list.
 */
@Keep
fun LorriTroListDataEntity.toLikeUpListDataModel(): LikeUpListDataModel =
    LikeUpListDataModel(
        member = this.member!!.toLikeUpListMemberModel(),
        updDate = this.updDate!!
    )

/**
 * nickName may be null, while memNo and gender are required.
 */
@Keep
fun LikeMemberEntity.toLikeUpListMemberModel(): LikeUpListMemberModel =
    LikeUpListMemberModel(
        memNo = this.memNo!!,
        nickName = this.nickName,
        gender = this.gender!!,
        media = this.media?.map { it.toLikeMediaModel() } ?: emptyList()
    )

/**
 * Keeps only three media fields: type and url are required, and blurUrl may be null.
 */
@Keep
fun MediaEntity.toLikeMediaModel(): LikeMediaModel =
    LikeMediaModel(
        type = this.type!!,
        url = this.url!!,
        blurUrl = this.blurUrl
    )
