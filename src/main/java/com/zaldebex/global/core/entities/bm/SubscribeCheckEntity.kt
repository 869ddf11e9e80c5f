package com.zaldebex.global.core.entities.bm

/**
 * The answer of subscribeCheck; code 1 means the member holds a subscription.
 */
data class SubscribeCheckEntity(
    val code: Int?,
    val description: String?
)
