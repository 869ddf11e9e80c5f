package com.zaldebex.global.core.model.core_bm_model

import com.zaldebex.global.common_model.billing.BillingItemData

/**
 * The subscription products on sale; a null result is a failed load.
 */
data class SubscribeListModel(
    val code: Int,
    val description: String?,
    val result: List<BillingItemData>?
)
