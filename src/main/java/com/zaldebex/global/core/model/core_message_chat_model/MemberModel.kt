/*
 * Holds a chat member's profile and media list and carries it through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle fields in the same order. Each optional
 * count is preceded by a flag, 0 for null or 1 and then the value. Location and media entries use
 * their own writeToParcel and CREATOR.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import android.os.Parcel
import android.os.Parcelable

import com.zaldebex.global.common_model.user.Media

data class MemberModel(
    private val photoCnt: Int?,
    private val videoCnt: Int?,
    val memNo: Int,
    val gender: String,
    val nickName: String,
    val age: Int,
    val residenceLocation: ResidenceLocationModel,
    val medias: List<MediaModel>
):Parcelable{
    val mediaFirstPhoto: Media.Photo?
        get() = medias.firstOrNull { it.media is Media.Photo }?.media as? Media.Photo

    val mediaFirstVideo: Media.Video?
        get() = medias.firstOrNull { it.media is Media.Video }?.media as? Media.Video

    /**
     * A null count is treated as zero, so photoCnt 3 and videoCnt null give 3.
     */
    val mediaSize: Int
        get() {
            val photo: Int = photoCnt ?: 0
            val video: Int = videoCnt ?: 0
            return photo + video
        }
    val size: Int
        get() {
            val genderLength: Int = gender.length
            val nickNameLength: Int = nickName.length
            val locationIdx: Int = residenceLocation.getSize()
            val medias = medias.size

            // For example, gender "M", nickName "Kim", a location getSize of 2 and 4 media give 1
            // + 3 + 2 + 4 = 10.
            return genderLength + nickNameLength + locationIdx + medias
        }

    /**
     * Each optional count reads its flag first and reads the value only when the flag is not 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        ResidenceLocationModel.CREATOR.createFromParcel(parcel),
        mutableListOf<MediaModel>().apply {
            // The count written before the entries decides how many MediaModel objects are read.
            repeat(parcel.readInt()) {
                add(MediaModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    companion object CREATOR : Parcelable.Creator<MemberModel> {
        override fun createFromParcel(parcel: Parcel): MemberModel {
            return MemberModel(parcel)
        }

        override fun newArray(size: Int): Array<MemberModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        if (photoCnt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(photoCnt)
        }
        if (videoCnt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videoCnt)
        }
        out.writeInt(memNo)
        out.writeString(gender)
        out.writeString(nickName)
        out.writeInt(age)
        residenceLocation.writeToParcel(out, i)
        // The size goes first so the reader knows how many entries follow.
        out.writeInt(medias.size)
        for (model in medias) {
            model.writeToParcel(out, i)
        }
    }
}
