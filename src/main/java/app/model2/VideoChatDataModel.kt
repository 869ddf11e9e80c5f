/*
 * Parcels an optional result code and an optional MemberModel, writing a 1 or 0 marker before each
 * so the reader knows whether a value follows. The Parcel constructor consumes markers and values
 * in the same order writeToParcel emits them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class VideoChatDataModel(
    val resultCode: Int?,
    val member: MemberModel?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        resultCode = if (parcel.readInt() == 0) null else {
            parcel.readInt()
        },
        member = if (parcel.readInt() == 0) null else {
            MemberModel(parcel)
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A null resultCode writes only 0. A code of 5 writes 1 and then 5.
            resultCode?.run {
                writeInt(1)
                writeInt(resultCode)
            } ?: writeInt(0)
            member?.run {
                writeInt(1)
                member.writeToParcel(out, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoChatDataModel> {
        override fun createFromParcel(parcel: Parcel): VideoChatDataModel {
            return VideoChatDataModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoChatDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
