package com.zaldebex.global.common_model.message

/**
 * A member in the message box's up list, or (isTotalView) the header that shows how many there
 * are; procSlct "m" marks a new member, isNoRead one not seen yet, isAnimation one already shown
 * with its entry animation.
 */
data class UpListMemData(
    val isTotalView: Boolean = false,
    val totalCount: Int = 0,
    val memNo: Int = 0,
    val memNick: String = "",
    val photoUrl: String = "",
    val photoBlurUrl: String = "",
    val procSlct: String = "",
    val isAnimation: Boolean = false,
    val isNoRead: Boolean = false
)
