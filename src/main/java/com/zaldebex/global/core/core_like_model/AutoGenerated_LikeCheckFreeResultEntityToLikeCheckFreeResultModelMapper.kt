/*
 * Copies subscribeYn into the model and throws NullPointerException when the entity's value is
 * null.
 */
package com.zaldebex.global.core.core_like_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.like.LikeCheckFreeResultEntity
import likemodel.LikeCheckFreeResultModel

@Keep
fun LikeCheckFreeResultEntity.toLikeCheckFreeResultModel(): LikeCheckFreeResultModel =
    LikeCheckFreeResultModel(
        subscribeYn = this.subscribeYn!!
    )
