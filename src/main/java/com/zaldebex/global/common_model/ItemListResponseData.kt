package com.zaldebex.global.common_model

import com.zaldebex.global.common_model.billing.BillingItemData

/**
 * The in-app products of itemList; a missing result is a failed load.
 */
data class ItemListResponseData(
    override val code: String,
    override val description: String,
    val result: List<BillingItemData>? = null
) : RestApiCommonData
