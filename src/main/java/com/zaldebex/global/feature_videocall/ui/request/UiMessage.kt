package com.zaldebex.global.feature_videocall.ui.request

import app.model2.MemberModel

/** What VideoCallRequestViewModel tells its screen after each step of a video-call request. */
sealed interface UiMessage {
    /** The request went through: the member it reached. */
    data class MemberInfo(val member: MemberModel) : UiMessage

    /** The server declined the request for a reason the string (a resource id) names. */
    data class ResultMessage(val messageId: Int) : UiMessage

    /** A toast with the string of this resource id. */
    data class ToastMessage(val messageId: Int) : UiMessage

    /** The member can't take video calls now. */
    data object Unavailable : UiMessage

    /** The request failed or was denied. */
    data object ErrorMessage : UiMessage

    /** The received request was accepted. */
    data object Success : UiMessage
}
