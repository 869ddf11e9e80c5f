/*
 * Describes one media folder for listing, with a mutable isCheck flag.
 */
package app.model

import android.net.Uri

data class FolderVo(
    val folderId: Long,
    val folderName: String,
    val mainImage: Uri,
    val imagesCount: String,
    var isCheck: Boolean
)
