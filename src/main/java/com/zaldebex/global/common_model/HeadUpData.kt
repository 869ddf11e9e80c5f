package com.zaldebex.global.common_model

/**
 * The head-up banner's content as a push hands it in (read with Gson): who it is about (member
 * number, nickname, photo, gender "m" or "f"), a title and the message text.
 */
data class HeadUpData(
    val ptrMemNo: Long = 0L,
    val ptrNick: String = "",
    val ptrPhotoUrl: String = "",
    val ptrGender: String = "",
    val title: String = "",
    val conts: String = ""
)
