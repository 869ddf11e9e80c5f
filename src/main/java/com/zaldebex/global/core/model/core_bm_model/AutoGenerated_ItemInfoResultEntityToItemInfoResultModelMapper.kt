package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.ItemInfoResultEntity

/**
 * Written as app.annotation.MapperProcessor writes it: each of the three blocks must be present.
 */
@Keep
fun ItemInfoResultEntity.toItemInfoResultModel(): ItemInfoResultModel =
    ItemInfoResultModel(
        subscribeInfo = this.subscribeInfo!!.toSubscribeInfoModel(),
        amberInfo = this.amberInfo!!.toAmberInfoModel(),
        boostInfo = this.boostInfo!!.toBoostInfoModel()
    )
