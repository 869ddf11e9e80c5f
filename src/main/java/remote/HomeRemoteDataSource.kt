package remote

import com.zaldebex.global.core.entities.profile.RestoreDownEntity
import com.zaldebex.global.core_network.service.HomeService
import okhttp3.RequestBody as ApiRequest

/**
 * The home's calls of HomeService, handed on as the service answers them.
 */
class HomeRemoteDataSource(private val homeService: HomeService) {
    fun checkMyProfile() = homeService.checkMyProfile()

    fun sendUpDown(request: ApiRequest) = homeService.sendUpDown(request)

    /**
     * HomeService declares it in its Java suspend form, which Kotlin calls as a suspend function.
     */
    suspend fun restoreDown(request: ApiRequest?): RestoreDownEntity =
        homeService.restoreDown(request)

    fun getCountryList() = homeService.getCountryList()

    fun getProfileCheck() = homeService.getProfileCheck()

    fun getLikeNotice() = homeService.getLikeNotice()

    fun getMainInfo(request: ApiRequest) = homeService.getMainInfo(request)

    fun getMainList(request: ApiRequest) = homeService.getMainList(request)

    fun getNewNoticeV2() = homeService.getNewNoticeV2()

    fun getSwipeMemList(request: ApiRequest) = homeService.getSwipeMemList(request)

    fun getMainListV2(request: ApiRequest) = homeService.getMainListV2(request)

    fun getMainListV2NoneProfile(request: ApiRequest) = homeService.getMainListV2NoneProfile(request)

    fun sendUserWarnConfirm(request: ApiRequest) = homeService.sendUserWarnConfirm(request)
}
