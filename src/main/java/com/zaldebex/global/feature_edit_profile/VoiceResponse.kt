/*
 * Holds voice prompt data, with an optional local file path that defaults to null.
 */
package com.zaldebex.global.feature_edit_profile

data class VoiceResponse(
    val promptCode: Int,
    val url: String,
    val type: String,
    val prompt: String,
    val fileInPath: String? = null
)
