package com.zaldebex.global.common_model.message

/**
 * The photos of a photo message to send again, beside VideoRequired: their paths and the loading
 * id of their placeholder.
 */
data class PhotoRequired(
    val photoList: List<String>?,
    val loadingId: String?
)
