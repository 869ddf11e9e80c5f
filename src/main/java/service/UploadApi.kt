/*
 * Creates a Retrofit service for one multipart POST and wraps its JSON reply in UploadResult,
 * turning any exception into Failed rather than throwing.
 */
package service

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url
import upload.UploadResult
import upload.media.UploadRequestData

/** Posts one item's parts to the upload server's path. */
class UploadApi(retrofit: Retrofit, private val subUrl: String) {
    private interface Service {
        @Multipart
        @POST
        suspend fun upload(
            @Url url: String,
            @Part("type") type: RequestBody,
            @Part("memNo") memNo: RequestBody,
            @Part("fileSize") fileSize: RequestBody,
            @Part("videoPlayTime") videoPlayTime: RequestBody,
            @Part imageFile: MultipartBody.Part,
            @Part videoFile: MultipartBody.Part?,
        ): JsonObject
    }

    private val service = retrofit.create(Service::class.java)

    suspend fun upload(data: UploadRequestData): UploadResult = try {
        // The fileSize part is filled from videoFileSize; each part's name is what the server
        // receives.
        UploadResult.Success(service.upload(subUrl, data.type, data.memNo, data.videoFileSize, data.videoPlayTime, data.imageBody, data.videoBody))
    } catch (e: Exception) {
        UploadResult.Failed(e)
    }
}
