/*
 * Carries a weather id, icon and temperature as nullable strings, turns them into CommonWeather,
 * and writes them to or reads them from an Android Parcel. ResidenceLocationModel embeds this data
 * right after a 0/1 flag, so the field order must match on both sides.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import android.os.Parcel
import android.os.Parcelable
import com.zaldebex.global.common_model.main.CommonWeather

/**
 * 현재 거주지 날씨 정보 모델
 * @param id = 날씨 id
 * @param icon = 날씨 아이콘 주소
 * @param temperature = 기온
 */
data class WeatherModel(
    val id: String?,
    val icon: String?,
    val temperature: String?
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; any of them may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    fun toCommonWeather() = CommonWeather(id, icon, temperature)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(icon)
        parcel.writeString(temperature)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherModel> {
        override fun createFromParcel(parcel: Parcel): WeatherModel {
            return WeatherModel(parcel)
        }

        override fun newArray(size: Int): Array<WeatherModel?> {
            return arrayOfNulls(size)
        }
    }
}
