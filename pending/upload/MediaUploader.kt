/*
 * Uploads a request's image and video through the REST service and turns the JSON reply or any
 * thrown exception into an UploadResult. The single suspend method awaits the network call, so it
 * must be called from a coroutine.
 */
package upload

import android.util.Log
import com.google.gson.JsonObject
import com.lib.videotrimmer.repository.RestApiService
import upload.media.UploadRequestData
import util.JsonUtils

class MediaUploader(
    private val restApiService: RestApiService,
    private val subUrl: String
) {
    suspend fun uploadMedia(uploadData: UploadRequestData): UploadResult {
        try {
            // Requests whose upload type is "msg" make no network call and succeed with an empty
            // JsonObject.
            if (uploadData.getUploadType() == "msg") return UploadResult.Success(JsonObject())

            val uploadFileResponse = restApiService.uploadMediaFilesAsync(
                subUrl,
                uploadData.getType(),
                uploadData.getMemNo(),
                uploadData.getVideoFileSize(),
                uploadData.getVideoPlayTime(),
                uploadData.getImageBody(),
                uploadData.getVideoBody()
            ).await()

            Log.e(MediaUploader::class.simpleName, "파일업로드 결과 ===> $uploadFileResponse")

            // Only a "retmsg" value of "00000" counts as success; any other value gives Failed
            // with a null error.
            return if (JsonUtils.getString(uploadFileResponse, "retmsg") == "00000") {
                UploadResult.Success(uploadFileResponse)
            } else {
                UploadResult.Failed()
            }
        } catch (e: Exception) {
            // Any Exception from the call or from await becomes Failed carrying that exception
            // instead of propagating.
            return UploadResult.Failed(e)
        }
    }
}
