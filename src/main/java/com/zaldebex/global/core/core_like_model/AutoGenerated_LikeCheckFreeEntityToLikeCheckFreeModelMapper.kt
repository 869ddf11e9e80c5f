/*
 * Builds the model from the entity and throws NullPointerException if code is null. A null result
 * stays null, and any other result goes through its own mapper.
 */
package com.zaldebex.global.core.core_like_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity
import likemodel.LikeCheckFreeModel

@Keep
fun LikeCheckFreeEntity.toLikeCheckFreeModel(): LikeCheckFreeModel =
    LikeCheckFreeModel(
        code = this.code!!,
        description = this.description,
        result = this.result?.toLikeCheckFreeResultModel()
    )
