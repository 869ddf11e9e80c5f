/*
 * Unlike TranslateContentEntity, this reply puts the translated text one level down.
 */
package com.zaldebex.global.core.entities.profile_other

/**
 * The reply of the like-comment translation: the translated comment is in result.
 */
data class TranslateLikeContsEntity(
    val code: String? = null,
    val result: TransCommentEntity? = null,
    val description: String? = null
)

/**
 * transComment is null when the server sends none.
 */
data class TransCommentEntity(
    val transComment: String? = null
)
