/*
 * Keeps the badgeCnt and cnt counters beside the data list; nothing here ties cnt to the list's
 * size.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeUpListResultModel(
    val badgeCnt: Int,
    val cnt: Int,
    val data: List<LikeUpListDataModel>
)
