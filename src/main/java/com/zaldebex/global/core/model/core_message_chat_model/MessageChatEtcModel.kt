/*
 * Carries the optional GIF, comment, translation, media, image and introduction fields of a
 * message and moves them across Android Parcels. writeToParcel appends the fields in a fixed
 * sequence, and Creator.createFromParcel reads them back in that same sequence. Nullable ints and
 * the nested models are preceded by a 0/1 presence flag. The companion helpers turn the image,
 * video or GIF fields into MediaData lists or items.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import android.os.Parcel
import android.os.Parcelable
import com.zaldebex.global.common_model.message.LikeType
import com.zaldebex.global.common_model.profile.MediaData

data class MessageChatEtcModel(
    // GIF
    val gifUrl: String?,
    val gifWidth: Int?,
    val gifHeight: Int?,
    // UI
    val comment: String?,
    val aboutMe: String?,
    val likeType: LikeType?,
    val hasComment: Boolean,
    val isDelete: Boolean,
    val isAdminDelete: Boolean,
    val isTrans: Boolean,
    val transComment: String?,
    val memLang: String?,
    val commentLang: String?,
    //Media
    val media: MediaModel?,
    //Media UI
    val totalTime: String?,
    // MyInfo
    val photoUrl: String?,           // 단일 이미지
    val mediaUrl: String?,           // 미디어 URL
    val mediaThumbUrl: String?,      // 미디어 썸네일
    val mediaPlayTime: String?,      // 재생시간
    val mediaFileSize: String?,      // 파일 용량
    val loadingId: String?,          // 로딩 식별자
    val photoUrlList: List<String>?, // 다중 이미지 배열

    val introduce: IntroduceModel?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel exactly. A field added, removed or moved in
     * only one of the two shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(gifUrl)
        // nullable Int: presence flag, then value
        if (gifWidth == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gifWidth)
        }
        if (gifHeight == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gifHeight)
        }
        writeString(comment)
        writeString(aboutMe)
        // A null likeType is written as a null marker by writeParcelable, and readParcelable then
        // returns null.
        writeParcelable(likeType, flags)
        // Booleans go out as 1 or 0. The reader treats any nonzero int as true.
        writeInt(if (hasComment) 1 else 0)
        writeInt(if (isDelete) 1 else 0)
        writeInt(if (isAdminDelete) 1 else 0)
        writeInt(if (isTrans) 1 else 0)
        writeString(transComment)
        writeString(memLang)
        writeString(commentLang)
        // media
        if (media == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested fields are written inline right after the flag, so MediaModel.CREATOR
            // must consume exactly what this call writes.
            media.writeToParcel(this, flags)
        }

        writeString(totalTime)
        //MyInfo
        writeString(photoUrl)
        writeString(mediaUrl)
        writeString(mediaThumbUrl)
        writeString(mediaPlayTime)
        writeString(mediaFileSize)
        writeString(loadingId)
        // A null list is written as a null marker, and createStringArrayList then gives back null
        // rather than an empty list.
        writeStringList(photoUrlList)
        // introduce
        if (introduce == null) {
            writeInt(0)
        } else {
            writeInt(1)
            introduce.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<MessageChatEtcModel> {
        /**
         * Kotlin evaluates named arguments in the order they are written. Each read here therefore
         * runs in the same order as the writes.
         */
        override fun createFromParcel(parcel: Parcel): MessageChatEtcModel = parcel.run {
            MessageChatEtcModel(
                gifUrl = readString(),
                gifWidth = if (readInt() == 0) null else readInt(),
                gifHeight = if (readInt() == 0) null else readInt(),
                comment = readString(),
                aboutMe = readString(),
                likeType = readParcelable<LikeType>(MessageChatEtcModel::class.java.classLoader),
                hasComment = readInt() != 0,
                isDelete = readInt() != 0,
                isAdminDelete = readInt() != 0,
                isTrans = readInt() != 0,
                transComment = readString(),
                memLang = readString(),
                commentLang = readString(),
                media = if (readInt() == 0) null else MediaModel.CREATOR.createFromParcel(this),
                totalTime = readString(),
                //MyInfo
                photoUrl = readString(),
                mediaUrl = readString(),
                mediaThumbUrl = readString(),
                mediaPlayTime = readString(),
                mediaFileSize = readString(),
                loadingId = readString(),
                photoUrlList = createStringArrayList(),
                introduce = if (readInt() != 0) IntroduceModel.CREATOR.createFromParcel(this) else null
            )
        }

        override fun newArray(size: Int): Array<MessageChatEtcModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageChatEtcModel> = Creator()

        /**
         * The cases are tried in order, and the first match wins. For example, with photoUrl "a"
         * and photoUrlList ["b","c"], the result is only [a]. A null model, or a model with none
         * of the three sources, gives null.
         */
        fun toMediaDataListOrNull(model: MessageChatEtcModel?): List<MediaData>? = model?.run {
            when {
                // This case checks only for null, so an empty photoUrl still yields one item.
                photoUrl != null -> listOf(
                    MediaData(photoUrl = photoUrl)
                )
                // The list is used only when photoUrl is null.
                !photoUrlList.isNullOrEmpty() -> photoUrlList.map { MediaData(photoUrl = it) }
                // Only mediaUrl is checked; a null mediaThumbUrl is passed as an empty string.
                !mediaUrl.isNullOrEmpty() -> listOf(
                    MediaData(isVideo = true, thumbnailUrl = mediaThumbUrl.orEmpty(), videoUrl = mediaUrl!!)
                )
                else -> null
            }
        }

        fun toMediaDataOrNull(model: MessageChatEtcModel?): MediaData? = model?.run {
            when {
                // Only the URL is passed on; gifWidth and gifHeight are not carried into
                // MediaData.
                gifUrl != null -> MediaData(photoUrl = gifUrl)
                else -> null
            }
        }
    }
}
