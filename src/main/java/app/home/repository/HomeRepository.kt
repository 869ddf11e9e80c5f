package app.home.repository

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.home.CountryListResponseData
import com.zaldebex.global.common_model.home.MainListResponseData
import com.zaldebex.global.common_model.home.NewNoticeV2
import com.zaldebex.global.common_model.home.ProfileCheckResponseData
import com.zaldebex.global.common_model.home.SwipeListResponseData
import com.zaldebex.global.core.model.core_home_model.CheckProfileModel
import com.zaldebex.global.core.model.core_home_model.MainListModel
import com.zaldebex.global.core.model.core_home_model.MainProfileModel
import com.zaldebex.global.core.model.core_home_model.RestoreDownModel
import com.zaldebex.global.core.model.core_home_model.UpDownModel
import com.zaldebex.global.core.model.core_navigation_model.LikeNoticeModel
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody as ApiRequest

/**
 * Most calls return a Flow; restoreDown alone is a suspending call that returns its result once.
 */
interface HomeRepository {
    fun checkMyProfile(): Flow<CheckProfileModel>

    fun getCountryList(): Flow<CountryListResponseData>

    fun getLikeNotice(): Flow<LikeNoticeModel>

    fun getMainInfo(request: ApiRequest): Flow<MainProfileModel>

    fun getMainList(request: ApiRequest): Flow<MainListResponseData>

    fun getMainListV2(request: ApiRequest): Flow<MainListModel>

    fun getMainListV2NoneProfile(request: ApiRequest): Flow<MainListModel>

    fun getNewNoticeV2(): Flow<NewNoticeV2>

    fun getProfileCheck(): Flow<ProfileCheckResponseData>

    fun getSwipeMemList(request: ApiRequest): Flow<SwipeListResponseData>

    suspend fun restoreDown(request: ApiRequest?): RestoreDownModel

    fun sendUpDown(request: ApiRequest): Flow<UpDownModel>

    fun sendUserWarnConfirm(request: ApiRequest): Flow<RestApiResponseData>
}
