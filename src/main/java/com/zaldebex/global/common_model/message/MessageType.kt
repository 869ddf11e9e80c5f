/*
 * Defines a closed set of message kinds, each a singleton object with a numeric id, and makes
 * every kind Parcelable so it can be written to an Android Parcel. Each object supplies its own
 * CREATOR. Each writeToParcel writes a single int, the constant 1 rather than the id. The matching
 * createFromParcel reads that int back and returns the same singleton. When a kind is written
 * through Parcel.writeParcelable, the class name is stored ahead of the int, and that name is what
 * selects the CREATOR and so the singleton.
 */
package com.zaldebex.global.common_model.message

import android.os.Parcel
import android.os.Parcelable

/**
 * The ids are not contiguous (0, 4, 5, 8, 10, 12 to 18, 20, then 999), and none of them goes into
 * the parcel. An unparceled kind therefore carries its id only because it is the same singleton
 * object.
 */
sealed class MessageType(val id: Int): Parcelable {

    /**
     * Text has id 0. Its Parcelable members set the pattern that every other object below repeats,
     * changing only the type and the id.
     */
    object Text: MessageType(0) {
        @JvmField
        val CREATOR: Parcelable.Creator<Text> = object : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                // Consumes the one int that writeToParcel wrote, so the parcel's read position
                // stays in step with any data after it. The value itself is ignored because the
                // singleton is already the result.
                parcel.readInt()
                return Text
            }

            // Returns an array of the requested size with every slot null, for reading typed
            // arrays.
            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 0 means the parcel content holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes 1, not the id 0. Reading back recovers the kind from which CREATOR runs, not
            // from this number.
            out.writeInt(1)
        }
    }

    /**
     * VideoChatRequest, id 4, parcels exactly as Text does.
     */
    object VideoChatRequest: MessageType(4) {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoChatRequest> = object : Parcelable.Creator<VideoChatRequest> {
            override fun createFromParcel(parcel: Parcel): VideoChatRequest {
                parcel.readInt()
                return VideoChatRequest
            }

            override fun newArray(size: Int): Array<VideoChatRequest?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * VideoChatCancel, id 5, with the same single-int write and discarded read.
     */
    object VideoChatCancel: MessageType(5) {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoChatCancel> = object : Parcelable.Creator<VideoChatCancel> {
            override fun createFromParcel(parcel: Parcel): VideoChatCancel {
                parcel.readInt()
                return VideoChatCancel
            }

            override fun newArray(size: Int): Array<VideoChatCancel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * VideoChatExit has id 8, skipping 6 and 7.
     */
    object VideoChatExit: MessageType(8) {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoChatExit> = object : Parcelable.Creator<VideoChatExit> {
            override fun createFromParcel(parcel: Parcel): VideoChatExit {
                parcel.readInt()
                return VideoChatExit
            }

            override fun newArray(size: Int): Array<VideoChatExit?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Gif has id 10, and its parcel content is again just the int 1.
     */
    object Gif: MessageType(10) {
        @JvmField
        val CREATOR: Parcelable.Creator<Gif> = object : Parcelable.Creator<Gif> {
            override fun createFromParcel(parcel: Parcel): Gif {
                parcel.readInt()
                return Gif
            }

            override fun newArray(size: Int): Array<Gif?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Stt, id 12, with the same CREATOR shape and read-and-discard step.
     */
    object Stt: MessageType(12) {
        @JvmField
        val CREATOR: Parcelable.Creator<Stt> = object : Parcelable.Creator<Stt> {
            override fun createFromParcel(parcel: Parcel): Stt {
                parcel.readInt()
                return Stt
            }

            override fun newArray(size: Int): Array<Stt?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Like, id 13.
     */
    object Like: MessageType(13) {
        @JvmField
        val CREATOR: Parcelable.Creator<Like> = object : Parcelable.Creator<Like> {
            override fun createFromParcel(parcel: Parcel): Like {
                parcel.readInt()
                return Like
            }

            override fun newArray(size: Int): Array<Like?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Up, id 14, also written as the constant 1.
     */
    object Up: MessageType(14) {
        @JvmField
        val CREATOR: Parcelable.Creator<Up> = object : Parcelable.Creator<Up> {
            override fun createFromParcel(parcel: Parcel): Up {
                parcel.readInt()
                return Up
            }

            override fun newArray(size: Int): Array<Up?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * NewPhoto, id 15.
     */
    object NewPhoto: MessageType(15) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewPhoto> = object : Parcelable.Creator<NewPhoto> {
            override fun createFromParcel(parcel: Parcel): NewPhoto {
                parcel.readInt()
                return NewPhoto
            }

            override fun newArray(size: Int): Array<NewPhoto?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * NewVideo, id 16, with the same write and read pattern.
     */
    object NewVideo: MessageType(16) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewVideo> = object : Parcelable.Creator<NewVideo> {
            override fun createFromParcel(parcel: Parcel): NewVideo {
                parcel.readInt()
                return NewVideo
            }

            override fun newArray(size: Int): Array<NewVideo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * NewMultiPhoto, id 17.
     */
    object NewMultiPhoto: MessageType(17) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewMultiPhoto> = object : Parcelable.Creator<NewMultiPhoto> {
            override fun createFromParcel(parcel: Parcel): NewMultiPhoto {
                parcel.readInt()
                return NewMultiPhoto
            }

            override fun newArray(size: Int): Array<NewMultiPhoto?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * VideoChatDeny has id 18.
     */
    object VideoChatDeny: MessageType(18) {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoChatDeny> = object : Parcelable.Creator<VideoChatDeny> {
            override fun createFromParcel(parcel: Parcel): VideoChatDeny {
                parcel.readInt()
                return VideoChatDeny
            }

            override fun newArray(size: Int): Array<VideoChatDeny?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * AutoMsg, id 20, parcels identically to the others.
     */
    object AutoMsg: MessageType(20) {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoMsg> = object : Parcelable.Creator<AutoMsg> {
            override fun createFromParcel(parcel: Parcel): AutoMsg {
                parcel.readInt()
                return AutoMsg
            }

            override fun newArray(size: Int): Array<AutoMsg?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Expiration has id 999, well apart from the others. Parceling is unchanged because only 1 is
     * written.
     */
    object Expiration: MessageType(999) {
        @JvmField
        val CREATOR: Parcelable.Creator<Expiration> = object : Parcelable.Creator<Expiration> {
            override fun createFromParcel(parcel: Parcel): Expiration {
                parcel.readInt()
                return Expiration
            }

            override fun newArray(size: Int): Array<Expiration?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
