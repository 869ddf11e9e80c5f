package com.zaldebex.global.common_model.user

import android.os.Parcel
import android.os.Parcelable

data class ResidenceLocationEntity(
    val country: String? = null,
    val countryCode: String? = null,
    val location: String? = null,
    val locationCode: String? = null,
    val continent: String? = null,
    val continentDetail: String? = null,
    val timezone: String? = null,
    val weather: com.zaldebex.global.common_model.main.CommonWeather? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order; adding, removing or reordering a field must change both places together or values
     * shift into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeString(countryCode)
        out.writeString(location)
        out.writeString(locationCode)
        out.writeString(continent)
        out.writeString(continentDetail)
        out.writeString(timezone)
        out.writeStringArray(weather?.let { arrayOf(it.id, it.icon, it.temperature) })
    }

    /**
     * Parcelable requires a static CREATOR field; naming the companion object CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<ResidenceLocationEntity> {
        override fun createFromParcel(parcel: Parcel): ResidenceLocationEntity = ResidenceLocationEntity(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArray()?.let { com.zaldebex.global.common_model.main.CommonWeather(it[0], it[1], it[2]) }
        )
        override fun newArray(size: Int): Array<ResidenceLocationEntity?> = arrayOfNulls(size)
    }
}
