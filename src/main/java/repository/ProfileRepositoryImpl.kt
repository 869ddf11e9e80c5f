package repository

import com.zaldebex.global.core.core_like_model.toLikeCheckFreeModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesConfirmModel
import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel
import com.zaldebex.global.core.model.core_profile_model.toReceiveLikesConfirmModel
import com.zaldebex.global.core.model.core_profile_model.toRestoreDownModel
import com.zaldebex.global.core.model.core_profile_model.toSendUpDownModel
import com.zaldebex.global.core.model.core_profile_model.toTranslateAboutMeModel
import com.zaldebex.global.core.model.core_profile_model.toTranslateContentModel
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import com.zaldebex.global.core_network.datasource.profile.ProfileRemoteDataSource
import okhttp3.RequestBody as ApiRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Changing either name makes a new BillingManager; nothing here keeps or shares one.
 */
class ProfileRepositoryImpl(
    private val dataSource: ProfileRemoteDataSource
) : ProfileRepository {
    override fun checkBlock(param: ApiRequest) = dataSource.checkBlock(param)

    override suspend fun checkMemberStatus(param: ApiRequest) =
        dataSource.checkMemberStatus(param)

    override suspend fun checkProfileShare(param: ApiRequest) =
        dataSource.checkProfileShare(param)

    /**
     * Suspends for one response, then converts it; failures from the data source propagate
     * uncaught.
     */
    override suspend fun checkSendLikeFree(param: ApiRequest) =
        dataSource.checkSendLikeFree(param).toLikeCheckFreeModel()

    override fun getMapLocData(param: ApiRequest) =
        dataSource.getMapLocData(param)

    override fun getMapUserData(param: ApiRequest) =
        dataSource.getMapUserData(param)

    override fun getMemberStatus(param: ApiRequest) =
        dataSource.getMemberStatus(param)

    override fun getMsgBadgeSel(param: ApiRequest) =
        dataSource.getMsgBadgeSel(param)

    override fun getProfileMy() =
        dataSource.getProfileMy()

    override fun getProfileOpen(param: ApiRequest) =
        dataSource.getProfileOpen(param)

    override fun getProfileOther(param: ApiRequest) =
        dataSource.getProfileOther(param)

    override fun getProfileVisit(param: ApiRequest) =
        dataSource.getProfileVisit(param)

    override fun getProfileVisitPostVisitIns(param: ApiRequest) =
        dataSource.getProfileVisitPostVisitIns(param)

    override suspend fun getTranslateAboutMe(param: ApiRequest) =
        dataSource.getTranslateAboutMe(param).toTranslateAboutMeModel()

    /**
     * map is lazy, so nothing runs until collected, and each emitted response is converted on its
     * own.
     */
    override fun getTranslateContent(param: ApiRequest): Flow<TranslateContentModel> =
        dataSource.getTranslateContent(param).map {
            it.toTranslateContentModel()
        }

    override fun getTranslateLikeConts(param: ApiRequest) =
        dataSource.getTranslateLikeConts(param)

	/**
	 * Returned as the data source gives it, unlike getTranslateAboutMe, which converts.
	 */
	override suspend fun getTranslatedProfileListData(param: ApiRequest) =
		dataSource.getTranslatedProfileListData(param)

    override fun postProfileVisitIns(param: ApiRequest) =
        dataSource.postProfileVisitIns(param)

    override fun readLike() =
        dataSource.readLike()

    override fun readUpDown() =
        dataSource.readUpDown()

    /**
     * Same per-emission conversion; an exception while converting ends the flow for its collector.
     */
    override fun receiveLikesConfirm(param: ApiRequest): Flow<ReceiveLikesConfirmModel> =
        dataSource.receiveLikesConfirm(param).map { it.toReceiveLikesConfirmModel() }

    /**
     * Inferred return type is whatever toRestoreDownModel yields, so changing that mapper changes
     * this signature.
     */
    override suspend fun restoreDown(param: ApiRequest) =
        dataSource.restoreDown(param).toRestoreDownModel()

    override fun sendBlock(param: ApiRequest) =
        dataSource.sendBlock(param)

    override fun sendBlockV3(param: ApiRequest) =
        dataSource.sendBlockV3(param)

    override fun sendLike(param: ApiRequest) =
        dataSource.sendLike(param)

    override fun sendProfileUpdate(param: ApiRequest) =
        dataSource.sendProfileUpdate(param)

    override suspend fun sendUpDown(param: ApiRequest) =
        dataSource.sendUpDown(param).toSendUpDownModel()

}
