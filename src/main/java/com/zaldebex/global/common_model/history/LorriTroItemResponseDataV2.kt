/*
 * Second-form history entry that nests a Member and its LikeConts instead of flat profile fields.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.user.Member

/**
 * The JSON key member fills memInfo.
 */
data class LorriTroItemResponseDataV2(
    @SerializedName("member")
    val memInfo: Member,
    @SerializedName("likeConts")
    val likeConts: LikeConts,
    @SerializedName("updDate")
    val updDate: String = ""
)
