/*
 * Flow calls deliver the server's answer when collected, while suspend calls return one model
 * directly; Flow calls take a required RequestBody, suspend calls a nullable one or none.
 */
package app.data.repository

import com.zaldebex.global.common_model.join.JoinCheckResponse
import com.zaldebex.global.common_model.join.PhAuthCertifyResponse
import com.zaldebex.global.common_model.join.PhAuthVerityResponse
import com.zaldebex.global.core.entities.common.RestApiEntity
import com.zaldebex.global.common_model.join.PhAuthCountryResponseData
import com.zaldebex.global.core.entities.join.JoinRegisterEntity
import com.zaldebex.global.core.entities.join.ProfileRegisterEntity
import com.zaldebex.global.core.model.core_join_model.AutocompleteModel
import com.zaldebex.global.core.model.core_join_model.LocationInfoModel
import com.zaldebex.global.core.model.core_join_model.LocationUpdateAbleModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeListModel
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * The join calls to the server, as the join use cases call them.
 */
interface AppRepository {
    fun getCheckNickName(param: RequestBody): Flow<JoinCheckResponse>
    suspend fun getLocationInfo(request: RequestBody?): LocationInfoModel
    suspend fun getLocationUpdateAble(): LocationUpdateAbleModel
    fun getPhAuthCountryList(): Flow<PhAuthCountryResponseData>
    suspend fun getPlaceAutocomplete(request: RequestBody?): AutocompleteModel
    /**
     * Answers with the same LocationInfoModel as getLocationInfo, so a picked place and a located
     * position are handled alike.
     */
    suspend fun getPlaceDetail(request: RequestBody?): LocationInfoModel
    suspend fun getProfileCodes(): ProfileCodeListModel
    fun joinRegister(param: RequestBody): Flow<JoinRegisterEntity>
    fun profileRegister(param: RequestBody): Flow<ProfileRegisterEntity>
    /**
     * getAuthCode and getCodeProve share PhAuthCertifyResponse, so callers tell their answers
     * apart by which call they made.
     */
    fun getAuthCode(param: RequestBody): Flow<PhAuthCertifyResponse>
    fun getCodeProve(param: RequestBody): Flow<PhAuthCertifyResponse>
    fun getCheckPhoneNumber(param: RequestBody): Flow<PhAuthVerityResponse>
    /**
     * Answers with the generic RestApiEntity, carrying no join-specific data.
     */
    fun checkAuthScreenLogging(param: RequestBody): Flow<RestApiEntity>
}
