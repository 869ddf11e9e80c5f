/*
 * Three suspending calls to the media server keyed by id; the photo upload sends the map's form
 * parts plus one multipart file part, and each read sends one request body.
 */
package app.remote.service

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** The photo/video server's calls as PhotoServerApiImpl makes them and ServerDataRepository hands them on; each result is the service's reply, untyped. */
interface MediaServerRepository {
    suspend fun postPhotoToServer(id: String, file: java.util.HashMap<String, RequestBody>, photo: MultipartBody.Part): Any

    suspend fun getPhotoServerData(id: String, apiParam: RequestBody): Any

    suspend fun getVideoServerData(id: String, apiParam: RequestBody): Any
}
