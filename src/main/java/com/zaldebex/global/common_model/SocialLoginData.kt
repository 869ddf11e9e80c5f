/*
 * Carries a social-login token, the platform code and an optional email. It is Parcelable, with a
 * fixed write and read order.
 */
package com.zaldebex.global.common_model

import android.os.Parcel
import android.os.Parcelable

/**
 * 클래스 정보 SocialLoginData
 * 소셜 로그인 정보 ( 토큰 or OTP번호 )
 */
data class SocialLoginData(
    val token : String,
    val platform : String,
    val email :String = ""
) : Parcelable {

    // Parcelable 구현
    override fun describeContents() = 0

    /**
     * token, platform and email must stay in this order, because createFromParcel reads them by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(platform)
        out.writeString(email)
    }

    companion object {
        /**
         * Single-letter codes meant for the platform field.
         */
        const val PLATFORM_FACEBOOK = "f"
        const val PLATFORM_GOOGLE = "g"
        const val PLATFORM_TWITTER = "t"
        const val PLATFORM_APPLE = "a"
        const val PLATFORM_PHONE = "b"

        @JvmField
        val CREATOR: Parcelable.Creator<SocialLoginData> = object : Parcelable.Creator<SocialLoginData> {
            override fun createFromParcel(parcel: Parcel): SocialLoginData {
                // Arguments are evaluated left to right, which matches the write order. A null
                // string makes !! throw.
                return SocialLoginData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SocialLoginData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
