/*
 * Two calls suspend and return a single result each, while the marker lookup returns a Flow for
 * the caller to collect; only getMapInfo accepts a null request body.
 */
package app.profile.datasource

import com.zaldebex.global.core.entities.common.CheckProfileEntity
import com.zaldebex.global.core.entities.map.MapMarkerResponse
import com.zaldebex.global.core.entities.profile.MainProfileInfoEntity
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * The map's remote calls that the profile repository reads: whether the service is usable where
 * the member lives, one member's map profile, and the markers of the members nearby.
 */
interface ProfileDataSource {
    suspend fun checkMyProfile(): CheckProfileEntity

    suspend fun getMapInfo(request: RequestBody?): MainProfileInfoEntity

    fun getMapMarkerData(params: RequestBody): Flow<MapMarkerResponse>
}
