/*
 * Declares the profile operations the data layer offers. Each takes its request as an OkHttp
 * RequestBody, except getProfileMy, readLike and readUpDown, which take none. Plain members return
 * a Flow for the caller to collect, while suspend members return a single answer. Some return
 * entities still to be mapped, such as OtherProfileEntity, and others return models already built,
 * such as ReceiveLikesConfirmModel.
 */
package com.zaldebex.global.core_data.repository.profile

import com.zaldebex.global.common_model.MapLocResponseData
import com.zaldebex.global.common_model.MapUserResponseData
import com.zaldebex.global.common_model.RestApiData
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.profile.ProfileMsgBadgeResponseData
import com.zaldebex.global.common_model.profile.ProfileResponseData
import com.zaldebex.global.common_model.profile.ProfileTranslateInfoResponseData
import com.zaldebex.global.common_model.profile_v2.CheckBlockResponseData
import com.zaldebex.global.common_model.profile_v2.SendBlockResponseData
import likemodel.LikeCheckFreeModel
import com.zaldebex.global.core.entities.profile_my.MyProfileEntity
import com.zaldebex.global.core.entities.profile_my.ProfileUpdateEntity
import com.zaldebex.global.core.entities.profile_other.BadgeUpdEntity
import com.zaldebex.global.core.entities.profile_other.OtherProfileEntity
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesConfirmModel
import com.zaldebex.global.core.model.core_profile_model.RestoreDownModel
import com.zaldebex.global.core.model.core_profile_model.SendUpDownModel
import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * The profile calls of the app's server, as repository.ProfileRepositoryImpl serves them from
 * ProfileRemoteDataSource: the members its use cases call, with the types it hands back.
 */
interface ProfileRepository {
    fun checkBlock(param: RequestBody): Flow<CheckBlockResponseData>
    suspend fun checkMemberStatus(param: RequestBody): RestApiData
    suspend fun checkProfileShare(param: RequestBody): RestApiData
    suspend fun checkSendLikeFree(param: RequestBody): LikeCheckFreeModel
    fun getMapLocData(param: RequestBody): Flow<MapLocResponseData>
    fun getMapUserData(param: RequestBody): Flow<MapUserResponseData>
    fun getMemberStatus(param: RequestBody): Flow<RestApiData>
    fun getMsgBadgeSel(param: RequestBody): Flow<ProfileMsgBadgeResponseData>
    fun getProfileMy(): Flow<MyProfileEntity>
    fun getProfileOpen(param: RequestBody): Flow<ProfileResponseData>
    /**
     * Hands back the raw OtherProfileEntity; toOtherProfileModel turns it into the model and
     * throws on a missing required field.
     */
    fun getProfileOther(param: RequestBody): Flow<OtherProfileEntity>
    fun getProfileVisit(param: RequestBody): Flow<ProfileResponseData>
    fun getProfileVisitPostVisitIns(param: RequestBody): Flow<ProfileResponseData>
    /**
     * Answers with the same TranslateContentModel type as getTranslateContent, but once, as a
     * suspend call.
     */
    suspend fun getTranslateAboutMe(param: RequestBody): TranslateContentModel
    fun getTranslateContent(param: RequestBody): Flow<TranslateContentModel>
    /**
     * Hands back the entity; toTranslateLikeContsModel wraps its text in a TransCommentModel.
     */
    fun getTranslateLikeConts(param: RequestBody): Flow<TranslateLikeContsEntity>
    suspend fun getTranslatedProfileListData(param: RequestBody): ProfileTranslateInfoResponseData
    fun postProfileVisitIns(param: RequestBody): Flow<RestApiResponseData>
    fun readLike(): Flow<BadgeUpdEntity>
    /**
     * Both read calls take no body and answer with BadgeUpdEntity.
     */
    fun readUpDown(): Flow<BadgeUpdEntity>
    fun receiveLikesConfirm(param: RequestBody): Flow<ReceiveLikesConfirmModel>
    /**
     * RestoreDownModel is the map's MapRestoreDownModel under another name.
     */
    suspend fun restoreDown(param: RequestBody): RestoreDownModel
    fun sendBlock(param: RequestBody): Flow<RestApiResponseData>
    /**
     * Answers with SendBlockResponseData, while sendBlock answers with the general
     * RestApiResponseData.
     */
    fun sendBlockV3(param: RequestBody): Flow<SendBlockResponseData>
    fun sendLike(param: RequestBody): Flow<RestApiResponseData>
    fun sendProfileUpdate(param: RequestBody): Flow<ProfileUpdateEntity>
    /**
     * SendUpDownModel is MapUpDownModel, so the answer has the map's up/down shape.
     */
    suspend fun sendUpDown(param: RequestBody): SendUpDownModel
}
