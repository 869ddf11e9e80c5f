package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to zero or empty, so a bare VideoInfoVo() can still be parcelled.
 */
@Parcelize
data class VideoInfoVo(
    val videoMinSec: Int = 0,
    val videoMaxSec: Int = 0,
    val uploadPath: String = "",
    val baseUrl: String = "",
    val subUrl: String = "",
    val memNo: String = "",
    val videoType: String = "",
) : Parcelable

/** The name the media picker and the chooser screens give it. */
typealias VideoInfo = VideoInfoVo
