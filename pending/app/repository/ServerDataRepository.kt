package app.repository

import app.network.ApiRequest
import app.network.MultipartBody
import app.remote.service.MediaServerRepository

/**
 * Passes each call straight to dataSource with the same arguments and adds no caching, retries or
 * mapping.
 */
class ServerDataRepository(
    private val dataSource: MediaServerRepository
    ): MessageServerApi {

    override suspend fun fetchGifs(
        url: String,
        filter: HashMap<String, Any?>,
        body: MultipartBody.PartBody?,
    ) = dataSource.fetchGifs(url, filter, body)

    override suspend fun getPhotoServerData(
        url: String,
        filter: ApiRequest?,
    ) = dataSource.getPhotoServerData(url, filter)

    override suspend fun getVideoServerData(
        url: String,
        filter: ApiRequest?,
    ) = dataSource.getVideoServerData(url, filter)
}
