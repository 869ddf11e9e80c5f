/*
 * Holds one file's URI, path, media type code and orientation flag.
 */
package upload.media

import android.net.Uri

data class UploadFileData(
    val uri: Uri,
    var filePath: String,
    val mediaType: Int,
    var position: Long,
    var resolution: Long,
    var isHorizontal: Boolean
)
