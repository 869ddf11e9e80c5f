/*
 * Pairs the common code and description of RestApiCommonData with a required PayEndResult.
 */
package com.zaldebex.global.common_model.billing

import com.zaldebex.global.common_model.RestApiCommonData

data class PayEndResponseData(
  override val code: String,
  override val description: String,
  val result: PayEndResult,
) : RestApiCommonData
