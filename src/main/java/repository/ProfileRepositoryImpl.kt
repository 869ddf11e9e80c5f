/*
 * Implements ProfileRepository by passing each call to ProfileRemoteDataSource, along with its
 * RequestBody where the method takes one. Most results pass through unchanged, but six are turned
 * into core model types by extension mappers. Four suspend methods map their single response,
 * while getTranslateContent and receiveLikesConfirm map every value their Flow emits. No method
 * catches errors, so data source failures reach the caller unchanged.
 */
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
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Most return types are inferred from the data source, so changing a data source signature also
 * changes this class's public API without any warning.
 */
class ProfileRepositoryImpl(
    private val dataSource: ProfileRemoteDataSource
) : ProfileRepository {
    override fun checkBlock(param: RequestBody) = dataSource.checkBlock(param)

    override suspend fun checkMemberStatus(param: RequestBody) =
        dataSource.checkMemberStatus(param)

    override suspend fun checkProfileShare(param: RequestBody) =
        dataSource.checkProfileShare(param)

    /**
     * Waits for the response, then converts it with toLikeCheckFreeModel; the other suspend
     * mappers below follow the same order of call first, then map.
     */
    override suspend fun checkSendLikeFree(param: RequestBody) =
        dataSource.checkSendLikeFree(param).toLikeCheckFreeModel()

    override fun getMapLocData(param: RequestBody) =
        dataSource.getMapLocData(param)

    override fun getMapUserData(param: RequestBody) =
        dataSource.getMapUserData(param)

    override fun getMemberStatus(param: RequestBody) =
        dataSource.getMemberStatus(param)

    override fun getMsgBadgeSel(param: RequestBody) =
        dataSource.getMsgBadgeSel(param)

    /**
     * Takes no request body, like readLike and readUpDown.
     */
    override fun getProfileMy() =
        dataSource.getProfileMy()

    override fun getProfileOpen(param: RequestBody) =
        dataSource.getProfileOpen(param)

    override fun getProfileOther(param: RequestBody) =
        dataSource.getProfileOther(param)

    override fun getProfileVisit(param: RequestBody) =
        dataSource.getProfileVisit(param)

    override fun getProfileVisitPostVisitIns(param: RequestBody) =
        dataSource.getProfileVisitPostVisitIns(param)

    override suspend fun getTranslateAboutMe(param: RequestBody) =
        dataSource.getTranslateAboutMe(param).toTranslateAboutMeModel()

    /**
     * map runs the converter lazily on each emission once the Flow is collected, so nothing is
     * converted if it emits nothing.
     */
    override fun getTranslateContent(param: RequestBody): Flow<TranslateContentModel> =
        dataSource.getTranslateContent(param).map {
            it.toTranslateContentModel()
        }

    override fun getTranslateLikeConts(param: RequestBody) =
        dataSource.getTranslateLikeConts(param)

	/**
	 * Unlike getTranslateAboutMe, this returns the result without conversion.
	 */
	override suspend fun getTranslatedProfileListData(param: RequestBody) =
		dataSource.getTranslatedProfileListData(param)

    override fun postProfileVisitIns(param: RequestBody) =
        dataSource.postProfileVisitIns(param)

    override fun readLike() =
        dataSource.readLike()

    override fun readUpDown() =
        dataSource.readUpDown()

    /**
     * The declared return type fixes the mapped Flow to ReceiveLikesConfirmModel, so the converter
     * must keep producing that type.
     */
    override fun receiveLikesConfirm(param: RequestBody): Flow<ReceiveLikesConfirmModel> =
        dataSource.receiveLikesConfirm(param).map { it.toReceiveLikesConfirmModel() }

    /**
     * If the call throws, the mapper is never reached; sendUpDown behaves the same way.
     */
    override suspend fun restoreDown(param: RequestBody) =
        dataSource.restoreDown(param).toRestoreDownModel()

    override fun sendBlock(param: RequestBody) =
        dataSource.sendBlock(param)

    override fun sendBlockV3(param: RequestBody) =
        dataSource.sendBlockV3(param)

    override fun sendLike(param: RequestBody) =
        dataSource.sendLike(param)

    override fun sendProfileUpdate(param: RequestBody) =
        dataSource.sendProfileUpdate(param)

    override suspend fun sendUpDown(param: RequestBody) =
        dataSource.sendUpDown(param).toSendUpDownModel()

}
