package com.zaldebex.global.common_model.message

import com.google.gson.Gson
import org.json.JSONObject

/** A socket message's data as a received chat message, read as MainViewModel reads it. */
val JSONObject.asReceiveMessageChatData: ReceiveMessageChatData
    get() = Gson().fromJson(toString(), ReceiveMessageChatData::class.java)
