/*
 * Reads a map entry by key, or returns the default when the key is absent.
 */
package com.zaldebex.global.common_util.extension

fun Map<String, Any>.getInt(key: String, defaultValue: Int = 0): Int {
    return if (contains(key)) {
        // Goes through toString, so 5L or "5" both give 5, and a non-numeric value throws
        // NumberFormatException.
        getValue(key).toString().toInt()
    } else {
        defaultValue
    }
}

fun Map<String, Any>.getString(key: String, default: String = ""): String {
    return if (contains(key)) {
        getValue(key).toString()
    } else {
        default
    }
}
