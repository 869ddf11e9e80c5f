/*
 * Holds the order id, pay code, device info and return code; missing values default to empty or
 * zero.
 */
package com.zaldebex.global.common_model.billing

data class PayTryResult(
  val orderId: String = "",
  val payCode: String = "",
  val deviceInfo: String = "",
  val rtnCode: Int = 0,
)
