/*
 * Implements ProfileDataSource by forwarding each call unchanged to MapService.
 */
package app.map.repository

import app.profile.datasource.ProfileDataSource
import com.zaldebex.global.core_network.service.MapService
import okhttp3.RequestBody

class MapRepositoryImpl(private val service: MapService) : ProfileDataSource {
    override suspend fun checkMyProfile() = service.checkMyProfile()
    /**
     * A null request is passed through as is; getMapMarkerData below is the one non-suspending
     * call.
     */
    override suspend fun getMapInfo(request: RequestBody?) = service.getMapInfo(request)
    override fun getMapMarkerData(params: RequestBody) = service.getMapMarkerData(params)
}
