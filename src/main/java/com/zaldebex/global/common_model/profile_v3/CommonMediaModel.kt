/*
 * Read-only media contract; id, url, type and orderNumber are non-null, and the thumbnail, flag
 * and prompt fields are nullable.
 */
package com.zaldebex.global.common_model.profile_v3

/**
 * One photo, video or voice of a profile.
 */
interface CommonMediaModel {
    val id: Int
    val url: String
    val thumbnailUrl: String?
    val type: String
    val representativeYn: String?
    val orderNumber: Int
    val promptCode: Int?
    val prompt: String?
}
