/*
 * A Parcelable wrapper around one Media value, which may be null. The Media is written and read
 * back as a nested Parcelable.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import android.os.Parcel
import android.os.Parcelable
import com.zaldebex.global.common_model.user.Media

/**
 * One media of a chat partner or message: a photo, a video or a voice prompt.
 */
data class MediaModel(
    val media: Media?
) : Parcelable {
    /**
     * Reads what writeToParcel writes; enclosing models call it inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Media>(Media::class.java.classLoader)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null media is written as a null Parcelable and read back as null, so MediaModel(null)
        // comes through a round trip unchanged.
        out.writeParcelable(media, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this by the name CREATOR when it rebuilds MediaModel from a Parcel or makes
     * arrays of it.
     */
    companion object CREATOR : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel = MediaModel(parcel)

        override fun newArray(size: Int): Array<MediaModel?> = arrayOfNulls(size)
    }
}
