/*
 * Immutable value type whose generated equals, hashCode and copy cover all twelve constructor
 * fields.
 */
package com.zaldebex.global.core.model.core_profile_model

/**
 * Only introduce and commentLang accept null, so every other field must be supplied non-null.
 */
data class LikeContentsModel(
    val likeSlct: String,
    val comment: String,
    val commentYn: String,
    val aboutMe: String,
    val introduce: IntroduceModel?,
    val media: ReceiveLikesMediaModel,
    val delYn: String,
    val delChrgrYn: String,
    val memLang: String,
    val transYn: String,
    val transComment: String,
    val commentLang: String?,
)
