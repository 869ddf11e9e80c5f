/*
 * Names are pinned with SerializedName, so renaming the properties keeps the JSON keys;
 * audioPlayTime returns mediaPlayTime unchanged.
 */
package com.zaldebex.global.common_model.message

import com.google.gson.annotations.SerializedName

/**
 * The "mediaData" of a voice message: where the audio is and how long it plays.
 */
data class VoiceData(
    @SerializedName("mediaUrl")
    val mediaUrl: String = "",
    @SerializedName("mediaPlayTime")
    val mediaPlayTime: String = ""
) {
    val audioPlayTime: String
        get() = mediaPlayTime
}
