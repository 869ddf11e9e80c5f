package upload.media

import android.net.Uri

/** One picked item on its way to the upload server. */
data class UploadFileData2(
    val uri: Uri,
    var filePath: String,
    val type: Int,
    var position: Long,
    var resolution: Long,
    var isHorizontal: Boolean,
)
