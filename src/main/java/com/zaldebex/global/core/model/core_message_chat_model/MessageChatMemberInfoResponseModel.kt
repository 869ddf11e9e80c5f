/*
 * Converts the chat partner info answer into models. Unlike the strict mappers, nothing here
 * throws on a missing field, and each media item goes through toMediaModel, so one whose type is
 * not known keeps a MediaModel whose media is null instead of being dropped.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.message_chat.MessageChatMemberInfoResponseEntity

/**
 * The room's partner as the message chat's user info route answers it; code "1" is a success.
 */
data class MessageChatMemberInfoResponseModel(
    val code: String,
    val description: String?,
    val result: MessageChatMemberInfoModel
)

/**
 * target is null when the answer has no result or when the result has no target.
 */
data class MessageChatMemberInfoModel(val target: MemberModel?)

/**
 * A missing code becomes an empty string, so it cannot be told apart from a code sent empty.
 * description stays nullable.
 */
fun MessageChatMemberInfoResponseEntity.toMessageChatMemberInfoResponseModel(): MessageChatMemberInfoResponseModel =
    MessageChatMemberInfoResponseModel(
        code = code.orEmpty(),
        description = description,
        result = MessageChatMemberInfoModel(result?.target?.toMessageChatMemberModel())
    )

/** The member with its counts, place (with its timezone and weather) and media; a missing text is empty and a missing number 0. */
fun MemberEntity.toMessageChatMemberModel(): MemberModel = MemberModel(
    photoCnt = photoCnt,
    videoCnt = videoCnt,
    memNo = memNo ?: 0,
    gender = gender.orEmpty(),
    nickName = nickName.orEmpty(),
    age = age ?: 0,
    residenceLocation = ResidenceLocationModel(
        country = residenceLocation?.country.orEmpty(),
        countryCode = residenceLocation?.countryCode.orEmpty(),
        location = residenceLocation?.location.orEmpty(),
        timezone = residenceLocation?.timezone,
        weather = residenceLocation?.weather?.let { WeatherModel(it.id, it.icon, it.temperature) }
    ),
    medias = media.orEmpty().map { it.toMediaModel() }
)
