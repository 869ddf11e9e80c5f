package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.SubscribeCheckEntity

/**
 * Written as app.annotation.MapperProcessor writes it: a null code throws.
 */
@Keep
fun SubscribeCheckEntity.toSubscribeCheckModel(): SubscribeCheckModel =
    SubscribeCheckModel(
        code = this.code!!,
        description = this.description
    )
