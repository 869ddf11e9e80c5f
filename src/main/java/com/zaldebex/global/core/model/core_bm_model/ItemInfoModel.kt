package com.zaldebex.global.core.model.core_bm_model

/**
 * The member's items as getItemInfo answers them; code 1 is a success.
 */
data class ItemInfoModel(
    val code: Int,
    val description: String?,
    val result: ItemInfoResultModel
)
