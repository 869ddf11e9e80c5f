/*
 * Subscription state: a Yn flag, an end date and an optional market code.
 */
package com.zaldebex.global.core.model.core_bm_model

data class SubscribeInfoModel(
    val subscribeYn: String,
    val androidMarketCode: String?,
    val subscribeEndDate: String
)
