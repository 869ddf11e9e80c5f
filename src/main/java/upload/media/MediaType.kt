/*
 * Enum tying image and video kinds to MediaStore media-type codes.
 */
package upload.media

import android.provider.MediaStore

enum class MediaType(
    val type: Int
) {
    IMAGE(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
    VIDEO(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    ERROR(-1);

    companion object {
        /**
         * Unknown codes, including -1, resolve to ERROR.
         */
        fun fromType(type: Int): MediaType {
            return values().find { it.type == type } ?: ERROR
        }
    }
}
