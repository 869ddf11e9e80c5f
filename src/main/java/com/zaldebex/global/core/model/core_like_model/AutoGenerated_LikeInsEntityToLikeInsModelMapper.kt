package com.zaldebex.global.core.model.core_like_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.like.LikeInsEntity

/**
 * Written as app.annotation.MapperProcessor writes it: a null code or result throws.
 */
@Keep
fun LikeInsEntity.toLikeInsModel(): LikeInsModel =
    LikeInsModel(
        code = this.code!!,
        description = this.description,
        result = LikeInsResultModel(resultCode = this.result!!.resultCode!!, matchSlct = this.result.matchSlct!!)
    )
