/*
 * Holds a code and a description around a TransCommentModel result.
 */
package com.zaldebex.global.core.model.core_profile_model

data class TranslateLikeContsModel (
    val code: String,
    val result: TransCommentModel,
    val description: String
)
