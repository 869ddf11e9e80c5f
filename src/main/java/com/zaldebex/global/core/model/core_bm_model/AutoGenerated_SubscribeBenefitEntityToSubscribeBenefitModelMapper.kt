package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.SubscribeBenefitEntity

/**
 * A null code throws; a missing list reads as empty and missing entries are dropped.
 */
@Keep
fun SubscribeBenefitEntity.toSubscribeBenefitModel(): SubscribeBenefitModel =
    SubscribeBenefitModel(
        code = this.code!!,
        description = this.description,
        result = this.result?.filterNotNull() ?: emptyList()
    )
