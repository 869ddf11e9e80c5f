/*
 * Builds a MemberModel2 from a MemberEntity; a null memNo, gender, nickName, age or
 * residenceLocation throws NullPointerException, but a null media list becomes an empty list.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.MemberEntity
import app.model2.MemberModel2

@Keep
fun MemberEntity.toMemberModel(): MemberModel2 = with(this) {
    MemberModel2(
        memNo = memNo!!,
        gender = gender!!,
        nickName = nickName!!,
        age = age!!,
        residenceLocation = residenceLocation!!.toResidenceLocationModel(),
        medias = media?.map { it.toMediaModel() } ?: emptyList()
    )
}
