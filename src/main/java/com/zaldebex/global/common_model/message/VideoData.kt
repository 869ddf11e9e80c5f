/*
 * Holds a thumbnail URL, media URL and play time read from JSON by Gson, and makes them Parcelable
 * so they can be passed between Android components.
 */
package com.zaldebex.global.common_model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoData (
    @SerializedName("mediaThumbUrl")
    val mediaThumbUrl: String = "",
    @SerializedName(value = "mediaUrl")
    val mediaUrl: String = "",
    @SerializedName("videoPlayTime")
    val videoPlayTime: String = ""
):Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in constructor order; createFromParcel below must read them back in
     * that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediaThumbUrl)
        out.writeString(mediaUrl)
        out.writeString(videoPlayTime)
    }

    companion object CREATOR : Parcelable.Creator<VideoData> {
        override fun createFromParcel(parcel: Parcel): VideoData {
            // Reads the strings in the order they were written; each !! throws if a null string
            // was parceled.
            return VideoData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<VideoData?> = arrayOfNulls(size)
    }
}
