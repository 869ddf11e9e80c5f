package com.zaldebex.global.common_model.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A new message's conversation as the web page's "glNewMessage" event sends it (or the room hands
 * back as "lastMessage"); a null sendCnt or rcvCnt keeps the list's own count.
 */
@Parcelize
data class NewMsgSessionData(
    val ptrMemNo: Int,
    val memNick: String,
    val memSex: String,
    val country: String,
    val countryCode: String,
    val location: String,
    val rprsnPhoto: String?,
    val msgType: Int,
    val msgCont: String,
    val msgNo: Int,
    val lastMsgType: Int,
    val insDate: Long,
    val plusSendCnt: Int = 0,
    val ptrPhotoCnt: Int,
    val ptrVideoCnt: Int,
    val sendCnt: Int? = null,
    val rcvCnt: Int? = null,
    val timezone: String
) : Parcelable
