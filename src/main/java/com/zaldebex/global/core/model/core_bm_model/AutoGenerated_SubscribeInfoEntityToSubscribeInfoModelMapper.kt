package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.SubscribeInfoEntity

/**
 * Written as app.annotation.MapperProcessor writes it.
 */
@Keep
fun SubscribeInfoEntity.toSubscribeInfoModel(): SubscribeInfoModel =
    SubscribeInfoModel(
        subscribeYn = this.subscribeYn!!,
        androidMarketCode = this.androidMarketCode,
        subscribeEndDate = this.subscribeEndDate!!
    )
