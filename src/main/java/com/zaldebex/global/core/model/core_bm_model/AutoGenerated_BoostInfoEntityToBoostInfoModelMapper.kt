package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.BoostInfoEntity

/**
 * Written as app.annotation.MapperProcessor writes it.
 */
@Keep
fun BoostInfoEntity.toBoostInfoModel(): BoostInfoModel =
    BoostInfoModel(
        boostRequireAmberCount = this.boostRequireAmberCount!!,
        boostYn = this.boostYn!!,
        boostTime = this.boostTime!!,
        boostRemainTime = this.boostRemainTime!!
    )
