package com.zaldebex.global.common_util.extension

import org.json.JSONObject

/** The value under key as text, whatever its JSON type (a float price reads "4.99"); "" when absent. */
fun JSONObject.optStringValue(key: String): String = opt(key)?.toString() ?: ""

/** Parses a JSON object text, such as a token's decoded payload; malformed text throws JSONException. */
fun parseJsonObject(json: String): JSONObject = JSONObject(json)

/** The value under key as a number, whatever its JSON type ("12" reads 12); 0 when absent or not a number. */
fun JSONObject.optIntValue(key: String): Int = optInt(key)
