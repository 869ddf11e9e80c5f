package com.zaldebex.global.core.model.core_bm_model

import com.zaldebex.global.common_model.subscribe.BenefitResponseData

/**
 * The benefits each subscription product lists, per market code.
 */
data class SubscribeBenefitModel(
    val code: String,
    val description: String?,
    val result: List<BenefitResponseData>
)
