/*
 * Every field is fixed except the check flag, which outside code can read freely but can change
 * only through setCheck.
 */
package app.model

import android.net.Uri

/** A row of the picker's folder list: its cover, its count, checked when shown. */
class FolderInfo(
    val folderId: Long,
    val folderName: String,
    val mainImage: Uri,
    val imagesCount: String,
    isCheck: Boolean,
) {
    var isCheck = isCheck
        private set

    fun setCheck(check: Boolean) { isCheck = check }
}
