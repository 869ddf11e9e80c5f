package com.zaldebex.global.core.model.core_message_chat_model

import android.os.Parcel
import android.os.Parcelable

/**
 * 현재 거주 지 모델
 * @param country = 국가 명
 * @param countryCode = 국가 코드
 * @param location = 거주 지역
 * @param timezone = 시간대
 * @param weather = 날씨 정보
 */
data class ResidenceLocationModel(
    val country: String,
    val countryCode: String,
    val location: String,
    val timezone: String?,
    val weather: WeatherModel?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the first three use !!, so a
     * parcel without those strings throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        // 0 = 날씨 없음, 1 = 날씨 데이터가 뒤따름
        if (parcel.readInt() == 0) null else WeatherModel.CREATOR.createFromParcel(parcel)
    )

    /**
     * 날씨 정보 Null 비교
     */
    fun isWeatherNull() = timezone == null && weather == null

    /**
     * Sums the lengths of country and countryCode only, e.g. "Korea" (5) + "KR" (2) = 7; location
     * is not counted.
     */
    fun getSize() = country.length + countryCode.length

    /**
     * The write order must stay in step with the Parcel constructor, or every later field is read
     * wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(countryCode)
        parcel.writeString(location)
        parcel.writeString(timezone)
        // The 0/1 flag lets the reader know whether the WeatherModel fields follow, because a null
        // weather writes nothing else.
        if (weather == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            weather.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when it rebuilds this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<ResidenceLocationModel> {
        override fun createFromParcel(parcel: Parcel): ResidenceLocationModel {
            return ResidenceLocationModel(parcel)
        }

        override fun newArray(size: Int): Array<ResidenceLocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
