/*
 * Holds a server media record, plus a companion converter to the common CommonMedia model.
 */
package com.zaldebex.global.core.entities.common

import com.zaldebex.global.common_model.message.CommonMedia

/**
 * A member's photo, video or voice as the server sends it; every field may be absent.
 */
data class MediaEntity(
    val id: Int? = null,
    val url: String? = null,
    val blurUrl: String? = null,
    val thumbnailUrl: String? = null,
    val type: String? = null,
    val representativeYn: String? = null,
    val orderNumber: Int? = null,
    val promptCode: Int? = null,
    val prompt: String? = null
) {
    companion object {
        fun toCommonMedia(entity: MediaEntity): CommonMedia = with(entity) {
            // Arguments are passed by position, so their order must match CommonMedia's
            // constructor. Neighbouring fields of one type would swap without a compile error.
            CommonMedia(id, url, blurUrl, thumbnailUrl, type, representativeYn, orderNumber, promptCode, prompt)
        }
    }
}
