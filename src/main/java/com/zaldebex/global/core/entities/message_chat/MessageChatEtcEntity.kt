/*
 * Carries the extra payload of a chat message (gif, comment, media, photos, introduction), every
 * field nullable, and turns its raw flag strings into booleans and a like type. The flag fields
 * are private, so callers read them only through the derived properties.
 */
package com.zaldebex.global.core.entities.message_chat

import com.zaldebex.global.common_model.message.LikeType
import com.zaldebex.global.core.entities.common.IntroduceEntity
import com.zaldebex.global.core.entities.common.MediaEntity

data class MessageChatEtcEntity(
    val gifUrl: String? = null,
    val gifWidth: Int? = null,
    val gifHeight: Int? = null,
    val comment: String? = null,
    val aboutMe: String? = null,
    private val likeSlct: String? = null,
    private val commentYn: String? = null,
    private val delYn: String? = null,
    private val delChrgrYn: String? = null,
    private val transYn: String? = null,
    val memLang: String? = null,
    val transComment: String? = null,
    val commentLang: String? = null,
    val media: MediaEntity? = null,
    val totalTime: String? = null,
    val photoUrl: String? = null,
    val mediaUrl: String? = null,
    val mediaThumbUrl: String? = null,
    val mediaPlayTime: String? = null,
    val mediaFileSize: String? = null,
    val loadingId: String? = null,
    val photoUrlList: List<String>? = null,
    val introduce: IntroduceEntity? = null
) {

    /**
     * Only a case-insensitive "y" counts as true; null, "n" or any other value gives false.
     */
    val hasComment: Boolean
        get() = this.commentYn?.equals("y", ignoreCase = true) == true

    /**
     * Read from delChrgrYn, apart from isDelete, so both can be true at once.
     */
    val isAdminDelete: Boolean
        get() = this.delChrgrYn?.equals("y", ignoreCase = true) == true

    val isDelete: Boolean
        get() = this.delYn?.equals("y", ignoreCase = true) == true

    val isTrans: Boolean
        get() = this.transYn?.equals("y", ignoreCase = true) == true

    val likeType: LikeType?
        get() {
            // "d" and "f" both give Text; null or any unlisted code, including uppercase letters,
            // gives null.
            return when (likeSlct) {
                "b" -> LikeType.Photo
                "c" -> LikeType.Video
                "d" -> LikeType.Text
                "e" -> LikeType.Voice
                "f" -> LikeType.Text
                else -> null
            }
        }
}
