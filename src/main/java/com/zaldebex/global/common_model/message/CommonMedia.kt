/*
 * Makes a media item, whose fields are all optional, into a Parcelable so Android can pass it
 * between components. writeToParcel writes the fields in a fixed order. Creator.createFromParcel
 * reads them back in that same order, so the two methods must change together. The platform looks
 * up CREATOR to rebuild instances.
 */
package com.zaldebex.global.common_model.message

import android.os.Parcel
import android.os.Parcelable

data class CommonMedia(
    val id: Int? = null,
    val url: String? = null,
    val blurUrl: String? = null,
    val thumbnailUrl: String? = null,
    val type: String? = null,
    val representativeYn: String? = null,
    val orderNumber: Int? = null,
    val promptCode: Int? = null,
    val prompt: String? = null
) : Parcelable {
    // Each nullable Int is written as a presence flag (0/1) followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For id = 5 this writes 1 and then 5. For null it writes only a single 0, so the reader
        // skips the value read.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }

        // writeString accepts null, so the strings need no flag. Their order here sets the read
        // order in createFromParcel.
        with(dest) {
            writeString(url)
            writeString(blurUrl)
            writeString(thumbnailUrl)
            writeString(type)
            writeString(representativeYn)
        }

        if (orderNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderNumber)
        }

        if (promptCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promptCode)
        }

        dest.writeString(prompt)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CommonMedia> {
        override fun createFromParcel(`in`: Parcel): CommonMedia {
            // Each read must match writeToParcel step for step. One mismatch shifts every later
            // field.
            return CommonMedia(
                id = if (`in`.readInt() == 0) null else `in`.readInt(),
                url = `in`.readString(),
                blurUrl = `in`.readString(),
                thumbnailUrl = `in`.readString(),
                type = `in`.readString(),
                representativeYn = `in`.readString(),
                orderNumber = if (`in`.readInt() == 0) null else `in`.readInt(),
                promptCode = if (`in`.readInt() == 0) null else `in`.readInt(),
                prompt = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<CommonMedia?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which is the form the Parcelable mechanism expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonMedia> = Creator()
    }
}
