/*
 * Adapts the remote data source to the HomeRepository interface by forwarding each call unchanged
 * and, for most calls, converting the response into a core or common model. For methods that
 * return a Flow, the conversion sits in a map step, so it runs per emitted value and only once the
 * Flow is collected. restoreDown is the only suspend call and returns one converted value. The
 * class keeps no state besides the data source reference.
 */
package app.home.repository

import okhttp3.RequestBody
import com.zaldebex.global.common_model.home.NewNoticeV2
import com.zaldebex.global.common_model.home.asExternalModel
import com.zaldebex.global.core.model.core_home_model.CheckProfileModel
import com.zaldebex.global.core.model.core_home_model.MainListModel
import com.zaldebex.global.core.model.core_home_model.MainProfileModel
import com.zaldebex.global.core.model.core_home_model.RestoreDownModel
import com.zaldebex.global.core.model.core_home_model.UpDownModel
import com.zaldebex.global.core.model.core_home_model.toCheckProfileModel
import com.zaldebex.global.core.model.core_home_model.toMainListModel
import com.zaldebex.global.core.model.core_home_model.toMainProfileModel
import com.zaldebex.global.core.model.core_profile_model.toRestoreDownModel
import com.zaldebex.global.core.model.core_home_model.toUpDownModel
import com.zaldebex.global.core.model.core_navigation_model.LikeNoticeModel
import com.zaldebex.global.core.model.core_navigation_model.toLikeNoticeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import remote.HomeRemoteDataSource

class HomeRepositoryImpl(
    homeRemoteDataSource: HomeRemoteDataSource
): HomeRepository {

    private val remoteDataSource = homeRemoteDataSource

    override fun checkMyProfile(): Flow<CheckProfileModel> =
        remoteDataSource.checkMyProfile().map { it.toCheckProfileModel() }

    override fun sendUpDown(request: RequestBody): Flow<UpDownModel> =
        remoteDataSource.sendUpDown(request).map { it.toUpDownModel() }

    /**
     * Unlike the Flow methods, this waits for the remote result and then converts it, so the
     * conversion runs at the call itself. A null request is passed on as is.
     */
    override suspend fun restoreDown(request: RequestBody?): RestoreDownModel = remoteDataSource.restoreDown(request).toRestoreDownModel()

    /**
     * The return type is inferred from asExternalModel, so changing that mapper changes this
     * override's type, which must still match HomeRepository.
     */
    override fun getCountryList() =
        remoteDataSource.getCountryList().map { it.asExternalModel() }

    override fun getProfileCheck() =
        remoteDataSource.getProfileCheck()
            .map { it.asExternalModel() }

    override fun getLikeNotice(): Flow<LikeNoticeModel> =
        remoteDataSource.getLikeNotice().map { it.toLikeNoticeModel() }

    override fun getMainInfo(request: RequestBody): Flow<MainProfileModel> =
        remoteDataSource.getMainInfo(request)
            .map { it.toMainProfileModel() }

    /**
     * No mapping is applied here, so callers get exactly the remote data source's result type;
     * getSwipeMemList and sendUserWarnConfirm below do the same.
     */
    override fun getMainList(request: RequestBody) =
        remoteDataSource.getMainList(request)

    // A missing result is reported as a count of zero
    override fun getNewNoticeV2(): Flow<NewNoticeV2> =
        remoteDataSource.getNewNoticeV2()
            .map { NewNoticeV2(it.result?.cnt ?: 0) }

    override fun getSwipeMemList(request: RequestBody) =
        remoteDataSource.getSwipeMemList(request)

    override fun getMainListV2(request: RequestBody): Flow<MainListModel> =
        remoteDataSource.getMainListV2(request)
            .map { it.toMainListModel() }

    /**
     * Uses the same mapper as getMainListV2 and differs only in which remote call supplies the
     * data.
     */
    override fun getMainListV2NoneProfile(request: RequestBody): Flow<MainListModel> =
        remoteDataSource.getMainListV2NoneProfile(request)
            .map { it.toMainListModel() }

    override fun sendUserWarnConfirm(request: RequestBody) =
        remoteDataSource.sendUserWarnConfirm(request)

}
