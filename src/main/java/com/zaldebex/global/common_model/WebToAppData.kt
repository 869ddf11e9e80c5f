package com.zaldebex.global.common_model

import org.json.JSONObject

/**
 * A message the web page sends through the bridge: the handler it names ("rspBridge" for a reply
 * to the app), its data object and the callback id to answer under.
 */
data class WebToAppData(
    val handlerName: String,
    val data: JSONObject,
    val callbackId: String
)
