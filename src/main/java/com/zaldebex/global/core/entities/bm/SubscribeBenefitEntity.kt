/*
 * Response with a String code, unlike the Int code in AmberListEntity, plus a nullable benefit
 * list.
 */
package com.zaldebex.global.core.entities.bm

import com.zaldebex.global.common_model.subscribe.BenefitResponseData

data class SubscribeBenefitEntity(
    val code: String?,
    val description: String?,
    val result: List<BenefitResponseData?>?
)
