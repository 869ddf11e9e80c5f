package com.zaldebex.global.core.model.core_profile_model

/**
 * A like comment translated into the reader's language.
 */
data class TransCommentModel(
    val transComment: String
)
