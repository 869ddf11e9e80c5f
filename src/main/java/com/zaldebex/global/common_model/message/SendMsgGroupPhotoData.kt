package com.zaldebex.global.common_model.message

/**
 * One photo of a group photo message, as msgEtc's multiPhotoDataUrl lists it.
 */
data class SendMsgGroupPhotoData(val url: String? = null)
