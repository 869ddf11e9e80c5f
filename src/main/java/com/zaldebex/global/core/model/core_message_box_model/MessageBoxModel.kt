/*
 * Page models for the message box, filled in by toMessageBoxModel.
 */
package com.zaldebex.global.core.model.core_message_box_model

/**
 * One page of the message box; code "1" is a success.
 */
data class MessageBoxModel(
    val code: String,
    val description: String?,
    val result: MessageBoxPageModel
)

/**
 * cnt and isLastPage hold what the server sent; list holds only the rows of this page.
 */
data class MessageBoxPageModel(
    val cnt: Int,
    val isLastPage: Boolean,
    val list: List<MessageBoxItemModel>
)

/**
 * The partner of a conversation as the message box shows it.
 */
data class MessageBoxMemberModel(
    val memNo: Int,
    val nickName: String,
    val gender: String
)
