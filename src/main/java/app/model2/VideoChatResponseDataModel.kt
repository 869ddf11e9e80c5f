/*
 * Holds an optional MemNoModel and parcels it behind a marker int: 0 means no member, and 1 means
 * a MemNoModel's memNo int follows.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class VideoChatResponseDataModel(
    val member: MemNoModel?
) : Parcelable {
    /**
     * Reading 0 stops after the marker, so a null member takes one int in the Parcel and a present
     * one takes two.
     */
    constructor(parcel: Parcel) : this(
        member = if (parcel.readInt() == 0) null else {
            MemNoModel(
                parcel
            )
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            member?.run {
                writeInt(1)
                member.writeToParcel(out, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoChatResponseDataModel> {
        override fun createFromParcel(parcel: Parcel): VideoChatResponseDataModel {
            return VideoChatResponseDataModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoChatResponseDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
