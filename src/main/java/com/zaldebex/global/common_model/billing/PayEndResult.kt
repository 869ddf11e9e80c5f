/*
 * Holds the pay-end return code, message and market code; missing values default to zero or empty.
 */
package com.zaldebex.global.common_model.billing

data class PayEndResult(
  val rtnCode: Int = 0,
  val rtnMsg: String = "",
  val marketCode: String = "",
)
