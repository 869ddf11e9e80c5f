/*
 * Holds one message record as Gson decodes it from a JSON object, each field bound to the key
 * named in its SerializedName annotation.
 */
package com.zaldebex.global.common_model.message

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so a key
 * missing from the JSON leaves its field at the empty string, zero or null; msgEtc stays an
 * undecoded JsonObject.
 */
data class MsgItemResponseData(
    @SerializedName("msgNo")
    val msgNo: String = "",
    @SerializedName("memNo")
    val memNo: String = "",
    @SerializedName("ptrMemNo")
    val ptrMemNo: String = "",
    @SerializedName("readYn")
    val readYn: String = "",
    @SerializedName("sendType")
    val sendType: String = "",
    @SerializedName("msgType")
    val msgType: String = "",
    @SerializedName("msgCont")
    val msgCont: String = "",
    @SerializedName("insDate")
    val insDate: Long = 0,
    @SerializedName("fileName")
    val fileName: String = "",
    @SerializedName("fileSize")
    val fileSize: String = "",
    @SerializedName("photoUrl")
    val photoUrl: String = "",
    @SerializedName("msgEtc")
    val msgEtc: JsonObject? = null,
    @SerializedName("myMsgCont")
    val myMsgCont: String = "",
    @SerializedName("msgLang")
    val msgLang: String = ""
)
