/*
 * Bundles the picker's limits, modes, button text, crop size and chat type into one Parcelable,
 * with a default for every field.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * chatType stores an enum ordinal, so reordering ChatType would change what parceled values mean.
 */
@Parcelize
data class ImagePickInfoVo(
    var type: String = "imageGallery",
    val selectMode: Int = 1,
    val maxSelectCount: Int = 9,
    val minSelectCount: Int = 1,
    val bundleMode:Boolean = false,
    val bundleCheck:Boolean = false,
    val editMode: Boolean = false,
    val sendBtnText: String = "전송",
    val crop_x:Int =0,
    val crop_y: Int =0,
    val chatType: Int = ChatType.CHAT_BOX.ordinal,
    val extension: List<String> = emptyList()
) : Parcelable

/** The name the media picker and the chooser screens give it. */
typealias ImagePickInfo = ImagePickInfoVo
