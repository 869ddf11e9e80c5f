/*
 * Wraps a single member number so it can travel in a Parcel: writeToParcel writes memNo as one
 * int, the Parcel constructor reads it back, and CREATOR delegates to that constructor.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class MemNoModel(
    val memNo: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        memNo = parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(memNo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemNoModel> {
        override fun createFromParcel(parcel: Parcel): MemNoModel {
            return MemNoModel(parcel)
        }

        override fun newArray(size: Int): Array<MemNoModel?> {
            return arrayOfNulls(size)
        }
    }
}
