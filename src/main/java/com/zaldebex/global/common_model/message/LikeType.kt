/*
 * Sealed set of four Parcelable singletons (Text, Photo, Video, Voice), so a when over them can be
 * exhaustive.
 */
package com.zaldebex.global.common_model.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface LikeType : Parcelable {
    @Parcelize
    object Text : LikeType
    @Parcelize
    object Photo : LikeType
    @Parcelize
    object Video : LikeType
    @Parcelize
    object Voice : LikeType
}
