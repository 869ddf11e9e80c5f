package com.zaldebex.global.common_model

import app.model.ChatType

/**
 * What a media picker is opened for: the source type ("camera", "gallery", "video", "msg"), how
 * many photos may be picked, the picker's column count, the crop size a camera or gallery pick
 * keeps (0 x 0 for none), the chat it serves and the file extensions it accepts.
 */
data class PictureData(
    val type: String,
    val photoCount: Int = 1,
    val columnCount: Int = 3,
    val cropX: Int = 0,
    val cropY: Int = 0,
    val chatType: Int = ChatType.CHAT_BOX.ordinal,
    val extension: List<String> = emptyList()
)
