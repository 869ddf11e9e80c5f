/*
 * Describes one billing item as a Gson-mapped data class; every field has a default, so it can be
 * built with no arguments and filled in later.
 */
package com.zaldebex.global.common_model.billing

import com.google.gson.annotations.SerializedName

data class BillingItemData(
  @SerializedName(value = "androidMarketCode")
  val marketItemCode: String = "",
  val itemCode: String = "",
  var orderId: String = "",
  val itemBuySlct: String = "",
  val termSlct: String = "",
  val itemCnt: Int = 0,
  val mgrItemCode: String = "",
  val paySex: String = "",
  val itemSlct: String = "",
  var productName: String = "",
  var price: String = "0", // 실제 구글 결제 가격
  var formattedPrice: String = "", // '₩1,100' 형식의 가격
  var currencyCode: String = "",
  var itemImgUrl: String = "",
  var isSelected: Boolean = false,
  var itemImgRes: Int = 0,
) {
  /**
   * Single-letter codes for in-app, subscription and one-time subscription item types.
   */
  companion object {
    const val TYPE_INAPP = "p"
    const val TYPE_SUBSCRIBE = "t"
    const val TYPE_SUBSCRIBE_ONE_TIME = "g"
  }
}
