/*
 * Result fields whose y/n flags become booleans by exact match. amberCnt defaults to 0.
 */
package com.zaldebex.global.common_model.message

data class MsgInsChkResultData(
    val rtnCode: Int,
    val amberCnt: Int = 0,
    val subscribeYn: String,
    val nationFreeYn: String,
) {
    fun isNationFree(): Boolean {
        // Only lowercase "y" counts, so "Y" gives false.
        return nationFreeYn == "y"
    }

    fun isSubscribe(): Boolean {
        return subscribeYn == "y"
    }
}
