/*
 * The home screen's server calls. Each Flow method hands back a Flow that a caller must collect to
 * get the model. restoreDown instead suspends and returns one model, and it is the only call whose
 * request body may be null. Callers build every RequestBody; the four calls without one send none.
 */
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
import okhttp3.RequestBody

/**
 * Most calls return a Flow; restoreDown alone is a suspending call that returns its result once.
 */
interface HomeRepository {
    fun checkMyProfile(): Flow<CheckProfileModel>

    fun getCountryList(): Flow<CountryListResponseData>

    fun getLikeNotice(): Flow<LikeNoticeModel>

    fun getMainInfo(request: RequestBody): Flow<MainProfileModel>

    fun getMainList(request: RequestBody): Flow<MainListResponseData>

    fun getMainListV2(request: RequestBody): Flow<MainListModel>

    /**
     * Returns the same model type as getMainListV2, so a caller reads the result of either call
     * the same way.
     */
    fun getMainListV2NoneProfile(request: RequestBody): Flow<MainListModel>

    fun getNewNoticeV2(): Flow<NewNoticeV2>

    fun getProfileCheck(): Flow<ProfileCheckResponseData>

    fun getSwipeMemList(request: RequestBody): Flow<SwipeListResponseData>

    /**
     * Callers may pass null here, unlike every other call that takes a body.
     */
    suspend fun restoreDown(request: RequestBody?): RestoreDownModel

    fun sendUpDown(request: RequestBody): Flow<UpDownModel>

    fun sendUserWarnConfirm(request: RequestBody): Flow<RestApiResponseData>
}
