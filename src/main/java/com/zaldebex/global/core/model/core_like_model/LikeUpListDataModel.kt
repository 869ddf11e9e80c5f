/*
 * Pairs a LikeUpListMemberModel with its updDate, kept as an unparsed string.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeUpListDataModel(
    val member: LikeUpListMemberModel,
    val updDate: String
)
