/*
 * Declares the member profile screen's events as nested objects and data classes, each carrying
 * only what its handler needs: an error code, a translated or comment text, a member number with
 * nickname, an API request or a block flag. Payload-free events such as Reset, Idle or EmptyEffect
 * are data objects, so each compares equal to itself and prints its own name. Two data-class
 * events with equal fields count as the same event.
 */
package com.zaldebex.global.feature_profile_compose

import network.ApiRequest

/**
 * One-off events of the member profile screen that ProfileV2VieModel posts. Left
 * open: app.profile2's results implement it too.
 */
interface ProfileEvent {
    data object Reset : ProfileEvent
    data object ErrorEffect : ProfileEvent
    data class ShowError(val code: String) : ProfileEvent
    data class ShowTranslation(val translation: String) : ProfileEvent
    data class MemberInfo(val no: Int, val nickName: String) : ProfileEvent
    data object Idle : ProfileEvent
    data object LoadingEffect : ProfileEvent
    data class Translated(val text: String) : ProfileEvent
    data class LikeTranslated(val text: String) : ProfileEvent
    /** The received like has no comment: the topic's basic comment. */
    data class BasicComment(val text: String) : ProfileEvent
    /** The like list has no member left. */
    data object EmptyEffect : ProfileEvent
    data class Loading(val request: ApiRequest) : ProfileEvent
    data class Request(val request: ApiRequest) : ProfileEvent
    /** A block ("i") or an unblock ("d") stored. */
    data class SendBlock(val procSlct: String) : ProfileEvent
    /** A special like's body, sent once the user confirms it. */
    data class ConfirmSpecialLike(val params: ApiRequest) : ProfileEvent
}
