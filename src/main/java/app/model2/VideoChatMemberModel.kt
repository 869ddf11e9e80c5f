/*
 * Parcels a response wrapper: an int code, a nullable description string, then a 0/1 marker and,
 * when the marker is 1, the nested VideoChatDataModel. The description needs no marker because a
 * Parcel string carries its own null, while the nested object is flagged because its reader could
 * not otherwise tell whether it is present.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class VideoChatMemberModel(
    val code: Int,
    val description: String?,
    val result: VideoChatDataModel?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        code = parcel.readInt(),
        description = parcel.readString(),
        result = if (parcel.readInt() == 0) null else {
            VideoChatDataModel(
                parcel
            )
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(code)
            writeString(description)
            result?.run {
                writeInt(1)
                result.writeToParcel(out, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoChatMemberModel> {
        override fun createFromParcel(parcel: Parcel): VideoChatMemberModel {
            return VideoChatMemberModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoChatMemberModel?> {
            return arrayOfNulls(size)
        }
    }
}
