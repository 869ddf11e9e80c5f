/*
 * Builds a MemNoModel from a MemberEntity's memNo alone; a null memNo throws NullPointerException.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.MemberEntity
import app.model2.MemNoModel

@Keep
fun MemberEntity.toMemNoModel(): MemNoModel = with(this) {
    MemNoModel(
        memNo = memNo!!
    )
}
