package com.zaldebex.global.core.entities.bm

import com.zaldebex.global.common_model.billing.BillingItemData

/**
 * The subscription products getSubscribeList answers, in the same form as AmberListEntity.
 */
data class SubscribeListEntity(
    val code: Int?,
    val description: String?,
    val result: MutableList<BillingItemData?>?
)
