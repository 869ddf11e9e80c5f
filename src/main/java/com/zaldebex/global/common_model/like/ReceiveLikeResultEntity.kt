/*
 * Result payload of ReceiveLikeResponseEntity: a member, like contents and an integer updDate,
 * none of them nullable.
 */
package com.zaldebex.global.common_model.like

import com.zaldebex.global.common_model.user.MemberEntity

data class ReceiveLikeResultEntity(
    val member: MemberEntity,
    val likeConts: LikeContentsEntity,
    val updDate: Int
)
