package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.AmberInfoEntity

/**
 * Written as app.annotation.MapperProcessor writes it.
 */
@Keep
fun AmberInfoEntity.toAmberInfoModel(): AmberInfoModel =
    AmberInfoModel(
        amberCount = this.amberCount!!
    )
