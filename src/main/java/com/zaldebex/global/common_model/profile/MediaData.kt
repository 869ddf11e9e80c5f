/*
 * Holds one parcelable photo or video entry; the random default id keeps entries with equal URLs
 * unequal.
 */
package com.zaldebex.global.common_model.profile

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaData(
    val photoUrl: String = "",
    val thumbnailUrl: String = "",
    val blurUrl: String = "",
    val videoUrl: String = "",
    val isVideo: Boolean = false,
    var isShowAd : Boolean = false,
    val id: UUID = UUID.randomUUID()
): Parcelable
