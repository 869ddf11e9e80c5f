/*
 * Holds one server's configuration as a set of endpoint strings: the web, API, payment API, photo
 * and video view and upload, image server, socket and video-call socket URLs. It is Parcelable, so
 * it can pass through a Parcel. writeToParcel writes the eleven strings in constructor order, and
 * CREATOR reads them back in that same order, so the two must always change together.
 */
package com.zaldebex.global.common_model

import android.os.Parcel
import android.os.Parcelable

/**
 * 클래스 정보 ServerInfoData
 * 한개의 서버 configuration을 import(export)
 */
data class ServerInfoData(
    val serverName: String = "",
    val webUrl: String = "",
    val apiUrl: String = "",
    val payApiUrl: String = "",
    val photoUrl: String = "",
    val photoUploadUrl: String = "",
    val videoUrl: String = "",
    val videoUploadUrl: String = "",
    val imgServerUrl: String = "",
    val socketUrl: String = "",
    val videoCallSocketUrl: String = ""
) : Parcelable {

    // Parcelable 구현
    override fun describeContents() = 0

    /**
     * The write order here is the parcel layout. Adding, removing or reordering a field needs the
     * same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serverName)
        out.writeString(webUrl)
        out.writeString(apiUrl)
        out.writeString(payApiUrl)
        out.writeString(photoUrl)
        out.writeString(photoUploadUrl)
        out.writeString(videoUrl)
        out.writeString(videoUploadUrl)
        out.writeString(imgServerUrl)
        out.writeString(socketUrl)
        out.writeString(videoCallSocketUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerInfoData> = object : Parcelable.Creator<ServerInfoData> {
            override fun createFromParcel(parcel: Parcel): ServerInfoData {
                // Arguments are read by position, in the order writeToParcel wrote them. A missing
                // or null string makes !! throw.
                return ServerInfoData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ServerInfoData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
