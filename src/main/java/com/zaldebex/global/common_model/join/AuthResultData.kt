/*
 * Carries the result of an authentication step between Android components as a Parcelable, written
 * field by field and rebuilt from the parcel in that same order.
 */
package com.zaldebex.global.common_model.join

import android.os.Parcel
import android.os.Parcelable

data class AuthResultData(
    var loginPlatform: String = "b",
    var socialKey: String = "",
    var memNo: String = DEFAULT_MEM_NO,
    var email: String = "",
    var joinType: JoinType = JoinType.NONE
) : Parcelable {

    /**
     * Fields are written in constructor order, with joinType as its enum name, so createFromParcel
     * must read them back in exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loginPlatform)
        out.writeString(socialKey)
        out.writeString(memNo)
        out.writeString(email)
        out.writeString(joinType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val DEFAULT_MEM_NO: String = "-1"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthResultData> {
            override fun createFromParcel(parcel: Parcel): AuthResultData {
                // Reading a null string or an unknown join type name throws here.
                return AuthResultData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    JoinType.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<AuthResultData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
