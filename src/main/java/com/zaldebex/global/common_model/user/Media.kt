/*
 * Represents media as a sealed Parcelable type with photo, video or audio variants, so a when can
 * match them exhaustively.
 */
package com.zaldebex.global.common_model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Media : Parcelable {
    @Parcelize
    data class Photo(
        val url: String? = null,
        val blurUrl: String? = null
    ) : Media

    @Parcelize
    data class Video(
        val url: String? = null,
        val thumbnailUrl: String? = null,
        val blurUrl: String? = null
    ) : Media

    /**
     * Unlike the other variants, audio holds a prompt code and text instead of a URL.
     */
    @Parcelize
    data class Audio(
        val promptCode: Int? = null,
        val prompt: String? = null
    ) : Media
}
