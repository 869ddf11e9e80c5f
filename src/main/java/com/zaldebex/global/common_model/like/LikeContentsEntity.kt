/*
 * Immutable holder for the contents of one like, nesting a MediaEntity; being a data class gives
 * it value equality and copy.
 */
package com.zaldebex.global.common_model.like

import com.zaldebex.global.common_model.user.MediaEntity

/**
 * All properties default to null, so any omitted value stays null.
 */
data class LikeContentsEntity(
    val likeSlct: String? = null,
    val comment: String? = null,
    val commentYn: String? = null,
    val aboutMe: String? = null,
    val media: MediaEntity? = null,
    val delYn: String? = null,
    val delChrgrYn: String? = null,
    val memLang: String? = null,
    val transYn: String? = null,
    val transComment: String? = null
)
