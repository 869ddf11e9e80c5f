/*
 * Parcels a code, a nullable description and a required VideoChatResponseDataModel, and writes the
 * nested object inline with no presence marker because result is non-null. The Parcel constructor
 * must read in the same order writeToParcel writes.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class VideoChatResponseModel(
    val code: Int,
    val description: String?,
    val result: VideoChatResponseDataModel
) : Parcelable {
    constructor(parcel: Parcel) : this(
        code = parcel.readInt(),
        description = parcel.readString(),
        result = VideoChatResponseDataModel(
            parcel
        )
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(code)
            writeString(description)
            // The nested writer adds its own marker for member, so the stream ends with either a
            // single 0 or a 1 followed by memNo.
            result.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoChatResponseModel> {
        override fun createFromParcel(parcel: Parcel): VideoChatResponseModel {
            return VideoChatResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoChatResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
