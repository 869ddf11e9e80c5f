/*
 * A Parcelable self-introduction for chat messages. writeToParcel and the Parcel constructor must
 * handle the six fields in the same order, and each of the two nullable Ints has a presence flag
 * before it. Reordering or adding a field on one side only makes every later field read the wrong
 * value.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import android.os.Parcel
import android.os.Parcelable

/**
 * The self-introduction a like message was sent on.
 */
data class IntroduceModel(
    val promptCode: Int?,
    val prompt: String?,
    val introduceNo: Int?,
    val introduceOriginal: String?,
    val introduceTranslate: String?,
    val introduceLanguage: String?
) : Parcelable {
    /**
     * Reads what writeToParcel writes; each nullable Int is a 0/1 flag then its value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for null, or 1 followed by the value. A promptCode of 7 writes 1 then 7, and
        // null writes only 0, so the reader has to check the flag before it reads.
        if (promptCode == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(promptCode) }
        out.writeString(prompt)
        if (introduceNo == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(introduceNo) }
        out.writeString(introduceOriginal)
        out.writeString(introduceTranslate)
        out.writeString(introduceLanguage)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks for a static field named CREATOR to rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<IntroduceModel> {
        override fun createFromParcel(parcel: Parcel): IntroduceModel = IntroduceModel(parcel)

        override fun newArray(size: Int): Array<IntroduceModel?> = arrayOfNulls(size)
    }
}
