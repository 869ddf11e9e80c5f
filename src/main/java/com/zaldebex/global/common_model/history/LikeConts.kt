/*
 * Holds the contents of a like entry for Gson JSON mapping, with each property bound to the key of
 * the same name.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.user.MediaEntity

/**
 * String properties default to empty when the class is built in Kotlin, but media has no default
 * and must always be passed.
 */
data class LikeConts(
    @SerializedName("likeSlct")
    val likeSlct: String = "",
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("commentYn")
    val commentYn: String = "",
    @SerializedName("aboutMe")
    val aboutMe: String = "",
    @SerializedName("media")
    val media: MediaEntity,
    @SerializedName("memLang")
    val memLang: String = "",
    @SerializedName("transYn")
    val transYn: String = "",
    @SerializedName("transComment")
    val transComment: String = "",
)
