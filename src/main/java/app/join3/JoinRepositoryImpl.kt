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
import okhttp3.RequestBody as c0_2
import kotlinx.coroutines.flow.Flow as f_2

/**
 * Every method forwards its argument to JoinService and returns the result unchanged, with no
 * caching or mapping.
 */
class JoinRepositoryImpl (
    private val joinService: JoinService
) : JoinInfoDataSource {
    override fun getPhAuthCountryList(): f_2<PhAuthCountryResponseData> {
        return joinService.getPhAuthCountryList()
    }

    override fun getCheckNickName(param: c0_2): f_2<JoinCheckResponse> {
        return joinService.getCheckNickName(param)
    }

    override fun joinRegister(param: c0_2): f_2<JoinRegisterEntity> {
        return joinService.joinRegister(param)
    }

    override suspend fun getPlaceAutocomplete(param: c0_2?): AutocompleteEntity? {
        return joinService.getPlaceAutocomplete(param)
    }

    /**
     * Nullable results from the service reach callers as is; no default value is substituted.
     */
    override suspend fun getPlaceDetail(param: c0_2?): LocationInfoEntity? {
        return joinService.getPlaceDetail(param)
    }

    override suspend fun getLocationInfo(param: c0_2?): LocationInfoEntity? {
        return joinService.getLocationInfo(param)
    }

    override suspend fun getLocationUpdateAble(): LocationUpdateAbleEntity? {
        return joinService.getLocationUpdateAble()
    }

    override suspend fun getProfileCodes(): ProfileCodeListEntity? {
        return joinService.getProfileCodes()
    }

    override fun profileRegister(param: c0_2): f_2<ProfileRegisterEntity> {
        return joinService.profileRegister(param)
    }

    override fun getAuthCode(param: c0_2) = joinService.getAuthCode(param)

    override fun getCodeProve(param: c0_2) = joinService.getCodeProve(param)

    override fun getCheckPhoneNumber(param: c0_2) = joinService.getCheckPhoneNumber(param)

    override fun checkAuthScreenLogging(param: c0_2) = joinService.checkAuthScreenLogging(param)

}
