/*
 * Forwards each call straight to HomeService with the same arguments, adding no mapping, error
 * handling or threading; results and failures come back as the service yields them.
 */
package remote

import com.zaldebex.global.core.entities.profile.RestoreDownEntity
import com.zaldebex.global.core_network.service.HomeService
import okhttp3.RequestBody

/**
 * The home's calls of HomeService, handed on as the service answers them.
 */
class HomeRemoteDataSource(private val homeService: HomeService) {
    /**
     * Return types are inferred from HomeService, so a signature change there changes this class's
     * API too, without a compile error here.
     */
    fun checkMyProfile() = homeService.checkMyProfile()

    /**
     * The RequestBody is passed on untouched; callers build it.
     */
    fun sendUpDown(request: RequestBody) = homeService.sendUpDown(request)

    /**
     * HomeService declares it in its Java suspend form, which Kotlin calls as a suspend function.
     */
    suspend fun restoreDown(request: RequestBody?): RestoreDownEntity =
        homeService.restoreDown(request)

    fun getCountryList() = homeService.getCountryList()

    fun getProfileCheck() = homeService.getProfileCheck()

    fun getLikeNotice() = homeService.getLikeNotice()

    fun getMainInfo(request: RequestBody) = homeService.getMainInfo(request)

    fun getMainList(request: RequestBody) = homeService.getMainList(request)

    fun getNewNoticeV2() = homeService.getNewNoticeV2()

    fun getSwipeMemList(request: RequestBody) = homeService.getSwipeMemList(request)

    fun getMainListV2(request: RequestBody) = homeService.getMainListV2(request)

    fun getMainListV2NoneProfile(request: RequestBody) = homeService.getMainListV2NoneProfile(request)

    fun sendUserWarnConfirm(request: RequestBody) = homeService.sendUserWarnConfirm(request)
}
