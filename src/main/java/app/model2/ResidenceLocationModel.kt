/*
 * Stores three non-null location strings and moves them through a Parcel in the order country,
 * countryCode, location. MemberModel embeds it by calling writeToParcel and this Parcel
 * constructor directly, so both sides must keep that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class ResidenceLocationModel(
    val country: String,
    val countryCode: String,
    val location: String
) : Parcelable {
    /**
     * Each !! throws NullPointerException if the string read at that position is null.
     */
    constructor(parcel: Parcel) : this(
        country = parcel.readString()!!,
        countryCode = parcel.readString()!!,
        location = parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(country)
            writeString(countryCode)
            writeString(location)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResidenceLocationModel> {
        override fun createFromParcel(parcel: Parcel): ResidenceLocationModel {
            return ResidenceLocationModel(parcel)
        }

        override fun newArray(size: Int): Array<ResidenceLocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
