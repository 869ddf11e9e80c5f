/*
 * Holds one visit record as received: visit type and insertion timestamp.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

data class VisitLogItemResponseData(
    @SerializedName("visitType")
    val visitType: String,
    @SerializedName("insDate")
    val insDate: Long
)
