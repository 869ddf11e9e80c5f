/*
 * Holds two version strings, latest and min, that both default to empty.
 */
package com.zaldebex.global.common_model

data class AppVersionData(
    val latest: String = "",
	val min: String = ""
)
