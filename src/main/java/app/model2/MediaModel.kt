/*
 * Carries a nullable media url and type through an Android Parcel. The Parcel constructor reads
 * the two strings in the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class MediaModel(
    val url: String?,
    val type: String?
) : Parcelable {

    /**
     * Both fields stay nullable because readString returns String?, so a null written here reads
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        url = parcel.readString(),
        type = parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(url)
            writeString(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel {
            return MediaModel(parcel)
        }

        override fun newArray(size: Int): Array<MediaModel?> {
            return arrayOfNulls(size)
        }
    }
}
