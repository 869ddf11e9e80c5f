/*
 * Carries a data string, web and app callback IDs, an option and an isCallScript flag, all empty
 * or false by default.
 */
package com.zaldebex.global.common_model

data class AppToWebData(
    val data: String = "",
    val webCallbackID: String = "",
    val appCallbackID: String = "",
    val isCallScript: Boolean = false,
    val option: String = ""
)
