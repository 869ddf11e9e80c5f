/*
 * Implements MediaServerRepository on top of PhotoServerService and forwards a photo upload and
 * the photo and video data requests, each keyed by an id. Every method is a suspend passthrough
 * that returns Any, so callers must cast the result themselves.
 */
package app.remote.service

import com.zaldebex.global.core_network.service.PhotoServerService
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PhotoServerApiImpl(
    private val photoServerService: PhotoServerService
) : MediaServerRepository {

    /**
     * The form fields travel in the map together with a single multipart photo part.
     */
    override suspend fun postPhotoToServer(
        id: String,
        file: java.util.HashMap<String, RequestBody>,
        photo: MultipartBody.Part
    ): Any = photoServerService.postPhotoToServer(id, file, photo)
    
    override suspend fun getPhotoServerData(id: String, apiParam: RequestBody): Any = photoServerService.getPhotoServerData(id, apiParam)

    override suspend fun getVideoServerData(id: String, apiParam: RequestBody): Any = photoServerService.getVideoServerData(id, apiParam)
}
