package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.ItemInfoEntity

/**
 * Written as app.annotation.MapperProcessor writes it: a null code or result throws.
 */
@Keep
fun ItemInfoEntity.toItemInfoModel(): ItemInfoModel =
    ItemInfoModel(
        code = this.code!!,
        description = this.description,
        result = this.result!!.toItemInfoResultModel()
    )
