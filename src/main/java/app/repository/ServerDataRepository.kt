/*
 * Passes media-server upload and lookup requests straight to MediaServerRepository.
 */
package app.repository

import app.remote.service.MediaServerRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ServerDataRepository(
    private val dataSource: MediaServerRepository
    ): MessageServerApi {

    /**
     * The cast is unchecked because of type erasure: a map with other key or value types passes
     * here and fails only where its entries are used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchData(
        url: String,
        filter: HashMap<*, *>,
        body: MultipartBody.Part,
    ) = dataSource.postPhotoToServer(url, filter as HashMap<String, RequestBody>, body)

    override suspend fun getPhotoServerData(
        url: String,
        filter: RequestBody,
    ) = dataSource.getPhotoServerData(url, filter)

    override suspend fun getVideoServerData(
        url: String,
        filter: RequestBody,
    ) = dataSource.getVideoServerData(url, filter)
}
