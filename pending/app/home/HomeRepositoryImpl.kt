/*
 * Implements HomeRepository by forwarding each call unchanged to the injected HomeService, with no
 * caching, mapping or error handling. ApiRequest parameters pass straight through, and results
 * come back as the service's Flow of RetroResponse for callers to collect; restoreDown alone is a
 * suspend call.
 */
package app.home

import com.zaldebex.global.core_network.service.HomeService
import kotlinx.coroutines.flow.Flow
import request.ApiRequest

/**
 * homeService is the sole dependency, and the class keeps no other state.
 */
class HomeRepositoryImpl(
    private val homeService: HomeService
) : HomeRepository {
    override fun checkMyProfile(): Flow<RetroResponse<CheckMyProfileDataDTO>> {
        return homeService.checkMyProfile()
    }

    //국가 리스트 조회
    override fun getCountryList(): Flow<RetroResponse<CountryResponse>> {
        return homeService.getCountryList()
    }

    override fun getLikeNotice(): Flow<RetroResponse<NoticeData>> {
        return homeService.getLikeNotice()
    }

    //메인 정보 조회
    override fun getMainInfo(
        param: ApiRequest
    ): Flow<RetroResponse<MainInfoResponse>> {
        return homeService.getMainInfo(param)
    }

    //메인 회원 목록 조회
    override fun getMainList(param: ApiRequest): Flow<RetroResponse<MainListResponse>> {
        return homeService.getMainList(param)
    }

    override fun getMainListV2(param: ApiRequest): Flow<RetroResponse<MainListV2Response>> = homeService.getMainListV2(param)
    /**
     * Returns the same response type as getMainListV2 but calls a separate service method, so the
     * caller chooses which one applies.
     */
    override fun getMainListV2NoneProfile(param: ApiRequest): Flow<RetroResponse<MainListV2Response>> {
        return homeService.getMainListV2NoneProfile(param)
    }
    override fun getNewNoticeV2(): Flow<RetroResponse<NewNotice>> { return homeService.getNewNoticeV2() }
    //up down list
    override fun getSwipeMemList(
        param: ApiRequest
    ): Flow<RetroResponse<SwipeListData>> {
        return homeService.getSwipeMemList(param)
    }

    override fun getProfileCheck(): Flow<RetroResponse<MyProfileStore>> {
        return homeService.getProfileCheck()
    }

    override fun sendUpDown(param: ApiRequest): Flow<RetroResponse<SwipeUpResult>> {
        return homeService.sendUpDown(param)
    }

    override fun sendUserWarnConfirm(param: ApiRequest): Flow<RetroResponse<ResultMsg>> {
        return homeService.sendUserWarnConfirm(param)
    }

    /**
     * Unlike the other members, this suspends and returns a single response, so it must be called
     * from a coroutine and there is no Flow to collect.
     */
    override suspend fun restoreDown(param: ApiRequest): RetroResponse<ResultMsg>{
        return homeService.restoreDown(param)
    }
}
