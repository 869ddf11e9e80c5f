/*
 * Pairs a Member with an update-date string that defaults to empty, and Gson reads the Member from
 * the JSON key "member".
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.user.Member

data class UpListDataInfo(
    @SerializedName(value = "member")
    val memInfo: Member,
    val updDate: String = ""
)
