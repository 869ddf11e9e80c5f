package com.zaldebex.global.core.entities.pay

/**
 * The answer of setTryStat (PayService.checkPayTry): codes 1 and -2 let a purchase go ahead.
 */
data class CheckPayTryEntity(
    val code: Int?,
    val description: String?
)
