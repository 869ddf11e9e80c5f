/*
 * Holds a count and a list of LorriTroItemResponseDataV2 entries, defaulting to zero and empty.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

data class LorriTroListResultDataV2(
    @SerializedName("cnt")
    val cnt: Int = 0,
    @SerializedName("data")
    val data: List<LorriTroItemResponseDataV2> = emptyList()
)
