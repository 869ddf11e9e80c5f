/*
 * Bundles OkHttp request bodies and multipart parts for one upload; the video path and part are
 * nullable while the image part is required.
 */
package upload.media

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class UploadRequestData(
    val videoPath: String?,
    val imagePath: String,
    val type: RequestBody,
    val uploadType: String,
    val memNo: RequestBody,
    val videoFileSize: RequestBody,
    val videoFileSizeString: String,
    val videoPlayTime: RequestBody,
    val imageBody: MultipartBody.Part,
    val videoBody: MultipartBody.Part?,
)
