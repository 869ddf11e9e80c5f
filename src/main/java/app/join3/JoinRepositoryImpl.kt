/*
 * Backs the join data source by handing every call straight to JoinService, with no caching,
 * mapping or error handling of its own. Calls that return a Flow pass back the service's Flow as
 * is, so any request happens only when and as often as the service's Flow does it on collection.
 * The suspend calls run when awaited and return whatever nullable entity the service gives back.
 * Request bodies are built by callers and pass through unchanged.
 */
package app.join3

import app.joininfo.JoinInfoDataSource
import com.zaldebex.global.common_model.join.JoinCheckResponse
import com.zaldebex.global.common_model.join.PhAuthCountryResponseData
import com.zaldebex.global.core.entities.join.AutocompleteEntity
import com.zaldebex.global.core.entities.join.JoinRegisterEntity
import com.zaldebex.global.core.entities.join.LocationInfoEntity
import com.zaldebex.global.core.entities.join.LocationUpdateAbleEntity
import com.zaldebex.global.core.entities.join.ProfileCodeListEntity
import com.zaldebex.global.core.entities.join.ProfileRegisterEntity
import com.zaldebex.global.core_network.service.JoinService
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow

class JoinRepositoryImpl (
    private val joinService: JoinService
) : JoinInfoDataSource {
    override fun getPhAuthCountryList(): Flow<PhAuthCountryResponseData> {
        return joinService.getPhAuthCountryList()
    }

    override fun getCheckNickName(param: RequestBody): Flow<JoinCheckResponse> {
        return joinService.getCheckNickName(param)
    }

    override fun joinRegister(param: RequestBody): Flow<JoinRegisterEntity> {
        return joinService.joinRegister(param)
    }

    /**
     * A null param is forwarded as is, so what an absent body means is left entirely to
     * JoinService.
     */
    override suspend fun getPlaceAutocomplete(param: RequestBody?): AutocompleteEntity? {
        return joinService.getPlaceAutocomplete(param)
    }

    override suspend fun getPlaceDetail(param: RequestBody?): LocationInfoEntity? {
        return joinService.getPlaceDetail(param)
    }

    override suspend fun getLocationInfo(param: RequestBody?): LocationInfoEntity? {
        return joinService.getLocationInfo(param)
    }

    override suspend fun getLocationUpdateAble(): LocationUpdateAbleEntity? {
        return joinService.getLocationUpdateAble()
    }

    override suspend fun getProfileCodes(): ProfileCodeListEntity? {
        return joinService.getProfileCodes()
    }

    override fun profileRegister(param: RequestBody): Flow<ProfileRegisterEntity> {
        return joinService.profileRegister(param)
    }

    /**
     * These four leave their return types to inference, so each exposes whatever type the matching
     * JoinService method declares, and a change there changes this class's signature too.
     */
    override fun getAuthCode(param: RequestBody) = joinService.getAuthCode(param)

    override fun getCodeProve(param: RequestBody) = joinService.getCodeProve(param)

    override fun getCheckPhoneNumber(param: RequestBody) = joinService.getCheckPhoneNumber(param)

    override fun checkAuthScreenLogging(param: RequestBody) = joinService.checkAuthScreenLogging(param)

}
