package app.join3

import com.zaldebex.global.core_network.service.JoinService
import okhttp3.RequestBody as c0_2
import kotlinx.coroutines.flow.Flow as f_2

/**
 * Every method forwards its argument to JoinService and returns the result unchanged, with no
 * caching or mapping.
 */
class JoinRepositoryImpl (
    private val joinService: JoinService
) : JoinRepository {
    override fun getPhAuthCountryList(): f_2<List<CountryAuthInfo>> {
        return joinService.getPhAuthCountryList()
    }

    override fun getCheckNickName(param: c0_2): f_2<ZipCodeData> {
        return joinService.getCheckNickName(param)
    }

    override fun joinRegister(param: c0_2): f_2<JoinData> {
        return joinService.joinRegister(param)
    }

    override suspend fun getPlaceAutocomplete(param: c0_2): List<PlacesData> {
        return joinService.getPlaceAutocomplete(param)
    }

    /**
     * Nullable results from the service reach callers as is; no default value is substituted.
     */
    override suspend fun getPlaceDetail(param: c0_2): PlaceGeoData? {
        return joinService.getPlaceDetail(param)
    }

    override suspend fun getLocationInfo(param: c0_2): LocationInfoData? {
        return joinService.getLocationInfo(param)
    }

    override suspend fun getLocationUpdateAble(): LocationInfoData? {
        return joinService.getLocationUpdateAble()
    }

    override suspend fun getProfileCodes(): List<ProfileCodeData>? {
        return joinService.getProfileCodes()
    }

    override fun profileRegister(param: c0_2): f_2<ProfileRegisterData> {
        return joinService.profileRegister(param)
    }

}
