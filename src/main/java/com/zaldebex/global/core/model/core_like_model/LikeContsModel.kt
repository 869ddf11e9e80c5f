/*
 * Immutable like content that holds text fields and flags, exactly one non-null media item and an
 * optional introduce model.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeContsModel(
    val likeSlct: String,
    val comment: String,
    val commentYn: String,
    val aboutMe: String,
    val media: LikeContsMediaModel,
    val introduce: LikeContsIntroduceModel?,
    val delYn: String,
    val delChrgrYn: String,
    val memLang: String,
    val transYn: String,
    val transComment: String,
    val commentLang: String
)
