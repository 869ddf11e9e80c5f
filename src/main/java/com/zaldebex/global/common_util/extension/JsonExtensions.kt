/*
 * Helpers over org.json and Gson. They cover has-guarded getters that give defaults for absent
 * keys, copying and list conversion of org.json values, a JSON RequestBody built through
 * ImagePartFactory, and Gson decoding of an array field into a list.
 */
package com.zaldebex.global.common_util.extension

import com.google.gson.Gson
import com.google.gson.JsonObject
import app.core.context.ImagePartFactory
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * These shadow org.json's own opt methods only when the default is given or the receiver type
 * resolves here; a present key with the wrong type still throws JSONException.
 */
fun JSONObject.optString(key: String, def: String = ""): String {
    // has is checked first because getString throws for an absent key.
    return if (this.has(key)) this.getString(key) else def
}

fun JSONObject.optInt(key: String, defaultValue: Int = 0): Int {
    return if (this.has(key)) this.getInt(key) else defaultValue
}

fun JSONObject.optBoolean(key: String, defaultValue: Boolean = false): Boolean {
    return if (this.has(key)) this.getBoolean(key) else defaultValue
}

fun JSONObject.optJsonObject(key: String): JSONObject {
    // An absent key yields a new empty object that is not attached to this one, so writes to it
    // are not stored back.
    return if (this.has(key)) this.getJSONObject(key) else JSONObject()
}

fun JSONObject.optJsonArray(key: String): JSONArray {
    // A present key whose value is not an array yields an empty array instead of throwing.
    return if (this.has(key)) this.optJSONArray(key) ?: JSONArray() else JSONArray()
}

fun JSONObject.copyJsonObject(): JSONObject {
    // Deep copy by round-tripping through the JSON text.
    return JSONObject(this.toString())
}

/**
 * Elements keep their org.json types: nested arrays and objects stay JSONArray or JSONObject, not
 * lists or maps.
 */
fun JSONArray.toList(): List<Any> {
    return try {
        // Any failure while reading returns an empty list, not a partial one.
        List(length()) { i -> get(i) }
    } catch (e: Exception) {
        emptyList()
    }
}

fun JSONObject.toJsonRequestBody(): RequestBody {
    // The body text is this object's compact toString form.
    val mediaType = ImagePartFactory.toMediaType("application/json")
    return ImagePartFactory.toRequestBody(
        mediaType,
        this.toString()
    )
}

/**
 * For {"ids":[1,2]} with key "ids" and Array<Int>::class.java, the result is [1, 2]; Array.toList
 * copies into a new list.
 */
fun <T> JsonObject.getJsonArrayAs(key: String, clazz: Class<Array<T>>): List<T> {
    // Throws if key is absent or not an array, since getAsJsonArray then yields null or fails the
    // cast.
    val array = Gson().fromJson(this.getAsJsonArray(key).toString(), clazz)
    return array.toList()
}

/** The object as Gson's JSON, which Gson().fromJson reads back into the same class. */
fun Any.serialize(): String = Gson().toJson(this)
