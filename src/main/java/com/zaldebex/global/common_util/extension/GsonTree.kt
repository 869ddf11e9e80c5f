package com.zaldebex.global.common_util.extension

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The items as a Gson tree array, one element per item. */
fun Collection<Any>.toJsonArray(): JsonArray = Gson().toJsonTree(this).asJsonArray

/** The value as a Gson tree. */
fun Any.toJsonElement(): JsonElement = Gson().toJsonTree(this)

/** The element as an object; throws when it is not one. */
fun JsonElement.toJsonObject(): JsonObject = asJsonObject

/** The value as JSON text, its properties as the keys. */
fun Any.toJsonString(): String = Gson().toJson(this)
