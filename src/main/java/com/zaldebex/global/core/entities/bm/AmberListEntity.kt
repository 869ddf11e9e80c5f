/*
 * Response holding a code, a description and a nullable list whose billing items may themselves be
 * null.
 */
package com.zaldebex.global.core.entities.bm

import com.zaldebex.global.common_model.billing.BillingItemData

data class AmberListEntity(
    val code: Int?,
    val description: String?,
    val result: MutableList<BillingItemData?>?
)
