/*
 * Implements ProfileRepository by delegating each call to ProfileDataSource. The two suspend calls
 * map raw responses into core model types, while marker data is returned without mapping.
 */
package app.profile.repository

import network.ApiRequest
import app.profile.datasource.ProfileDataSource
import com.zaldebex.global.core.model.core_map_model.MapCheckProfileModel
import com.zaldebex.global.core.model.core_map_model.toMapCheckProfileModel
import com.zaldebex.global.core.model.core_profile_model.GetMainProfileInfoModel
import com.zaldebex.global.core.model.core_profile_model.toGetMainProfileInfoModel

class ProfileRepositoryImpl(
    private val dataSource: ProfileDataSource
) : ProfileRepository {

    override suspend fun checkMyProfile(): MapCheckProfileModel {
        val response = dataSource.checkMyProfile()
        return response.toMapCheckProfileModel()
    }

    override suspend fun getMapInfo(params: ApiRequest): GetMainProfileInfoModel {
        val response = dataSource.getMapInfo(params)
        return response.toGetMainProfileInfoModel()
    }

    /**
     * Unlike the other two methods, no mapping is applied here, so callers receive whatever type
     * the data source returns.
     */
    override fun getMapMarkerData(params: ApiRequest) = dataSource.getMapMarkerData(params)
}
