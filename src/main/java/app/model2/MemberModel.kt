/*
 * Flattens a member record, with a nested ResidenceLocationModel and a list of MediaModel, into
 * one Parcel stream. writeToParcel and the Parcel constructor must keep the same order: memNo,
 * gender, nickName, age, the three location strings, the media count, then each media's url and
 * type.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class MemberModel(
    val memNo: Int,
    val gender: String,
    val nickName: String,
    val age: Int,
    val residenceLocation: ResidenceLocationModel,
    val medias: List<MediaModel>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        memNo = parcel.readInt(),
        gender = parcel.readString()!!,
        nickName = parcel.readString()!!,
        age = parcel.readInt(),
        residenceLocation = ResidenceLocationModel(parcel),
        medias = mutableListOf<MediaModel>().apply {
            // Reads the count first and then that many MediaModel records, so a count of 2
            // consumes four strings and a count of 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(
                    MediaModel(parcel)
                )
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(memNo)
            writeString(gender)
            writeString(nickName)
            writeInt(age)
            residenceLocation.writeToParcel(out, flags)
            writeInt(medias.size)
            medias.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberModel> {
        override fun createFromParcel(parcel: Parcel): MemberModel {
            return MemberModel(parcel)
        }

        override fun newArray(size: Int): Array<MemberModel?> {
            return arrayOfNulls(size)
        }
    }
}
