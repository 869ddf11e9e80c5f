/*
 * Turns the likes-received answer into its model tree. toLorriTroModel calls toLorriTroListModel,
 * which maps each row through toLorriTroListDataModel, and each row then branches into the member,
 * profile, residence, contents and media mappers below. Every step runs to the end or throws, so a
 * single required field missing at any depth stops the whole conversion and no partial model is
 * returned.
 */
package com.zaldebex.global.core.model.core_like_model

import androidx.annotation.Keep
import com.zaldebex.global.common_model.like.LikeContentsEntity
import com.zaldebex.global.core.entities.common.ProfileEntity
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity
import com.zaldebex.global.core.entities.like.LikeMemberEntity
import com.zaldebex.global.core.entities.like.LorriTroEntity
import com.zaldebex.global.core.entities.like.LorriTroListDataEntity
import com.zaldebex.global.core.entities.like.LorriTroListEntity
import com.zaldebex.global.common_model.user.MediaEntity

/**
 * The likes-received mappers, written as app.annotation.MapperProcessor writes them: a null in a
 * field the model holds non-null throws, a missing list reads as empty. The like's contents entity
 * carries no introduce or comment language, and its media no blur or prompt: they read as absent
 * (the comment language as empty).
 */
@Keep
fun LorriTroEntity.toLorriTroModel(): LorriTroModel =
    LorriTroModel(
        code = this.code!!,
        description = this.description,
        result = this.result!!.toLorriTroListModel()
    )

/**
 * cnt is copied as sent and is not checked against data's size, so a null data list gives a count
 * with no rows.
 */
@Keep
fun LorriTroListEntity.toLorriTroListModel(): LorriTroListModel =
    LorriTroListModel(
        cnt = this.cnt!!,
        data = this.data?.map { it.toLorriTroListDataModel() } ?: emptyList()
    )

/**
 * If one row lacks its member or likeConts, the whole list fails, because map does not catch the
 * throw.
 */
@Keep
fun LorriTroListDataEntity.toLorriTroListDataModel(): LorriTroListDataModel =
    LorriTroListDataModel(
        member = this.member!!.toLorriTroListMemberModel(),
        likeConts = this.likeConts!!.toLikeContsModel(),
        updDate = this.updDate!!
    )

/**
 * Only media may be absent here; profile and residenceLocation are required, so a member with no
 * residence throws.
 */
@Keep
fun LikeMemberEntity.toLorriTroListMemberModel(): LorriTroListMemberModel =
    LorriTroListMemberModel(
        memNo = this.memNo!!,
        gender = this.gender!!,
        nickName = this.nickName!!,
        age = this.age!!,
        profile = this.profile!!.toLikeProfileModel(),
        residenceLocation = this.residenceLocation!!.toLikeResidenceLocationModel(),
        media = this.media?.map { it.toLikeMediaModel() } ?: emptyList()
    )

/**
 * Only distance is read from ProfileEntity.
 */
@Keep
fun ProfileEntity.toLikeProfileModel(): LikeProfileModel =
    LikeProfileModel(distance = this.distance!!)

@Keep
fun ResidenceLocationEntity.toLikeResidenceLocationModel(): LikeResidenceLocationModel =
    LikeResidenceLocationModel(
        country = this.country!!,
        countryCode = this.countryCode!!,
        location = this.location!!
    )

/**
 * Here media is one required entity, not a list.
 */
@Keep
fun LikeContentsEntity.toLikeContsModel(): LikeContsModel =
    LikeContsModel(
        likeSlct = this.likeSlct!!,
        comment = this.comment!!,
        commentYn = this.commentYn!!,
        aboutMe = this.aboutMe!!,
        media = this.media!!.toLikeContsMediaModel(),
        introduce = null,
        delYn = this.delYn!!,
        delChrgrYn = this.delChrgrYn!!,
        memLang = this.memLang!!,
        transYn = this.transYn!!,
        transComment = this.transComment!!,
        commentLang = ""
    )

/**
 * All four copied fields are required, thumbnailUrl included, so a media item without a thumbnail
 * throws.
 */
@Keep
fun MediaEntity.toLikeContsMediaModel(): LikeContsMediaModel =
    LikeContsMediaModel(
        id = this.id!!,
        type = this.type!!,
        url = this.url!!,
        thumbnailUrl = this.thumbnailUrl!!,
        blurUrl = null,
        promptCode = null,
        prompt = null
    )
