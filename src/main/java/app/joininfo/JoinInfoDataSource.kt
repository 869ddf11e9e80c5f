/*
 * Declares the join calls in two styles. Calls that take a request body return a Flow of the
 * response model. Lookups for places, location and profile codes are suspending calls whose
 * parameter and result may both be null, so callers must handle a null answer.
 */
package app.joininfo

import com.zaldebex.global.common_model.join.JoinCheckResponse
import com.zaldebex.global.common_model.join.PhAuthCertifyResponse
import com.zaldebex.global.common_model.join.PhAuthVerityResponse
import com.zaldebex.global.core.entities.common.RestApiEntity
import com.zaldebex.global.common_model.join.PhAuthCountryResponseData
import com.zaldebex.global.core.entities.join.AutocompleteEntity
import com.zaldebex.global.core.entities.join.JoinRegisterEntity
import com.zaldebex.global.core.entities.join.LocationInfoEntity
import com.zaldebex.global.core.entities.join.LocationUpdateAbleEntity
import com.zaldebex.global.core.entities.join.ProfileCodeListEntity
import com.zaldebex.global.core.entities.join.ProfileRegisterEntity
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * The join calls as JoinService answers them, before mapping.
 */
interface JoinInfoDataSource {
    /**
     * The only Flow call here with no request body; the country list needs no input.
     */
    fun getPhAuthCountryList(): Flow<PhAuthCountryResponseData>
    fun getCheckNickName(param: RequestBody): Flow<JoinCheckResponse>
    fun joinRegister(param: RequestBody): Flow<JoinRegisterEntity>
    suspend fun getPlaceAutocomplete(param: RequestBody?): AutocompleteEntity?
    suspend fun getPlaceDetail(param: RequestBody?): LocationInfoEntity?
    suspend fun getLocationInfo(param: RequestBody?): LocationInfoEntity?
    suspend fun getLocationUpdateAble(): LocationUpdateAbleEntity?
    suspend fun getProfileCodes(): ProfileCodeListEntity?
    fun profileRegister(param: RequestBody): Flow<ProfileRegisterEntity>
    /**
     * Sending a code and proving it both return PhAuthCertifyResponse, so a caller can tell the
     * two answers apart only by which method it called.
     */
    fun getAuthCode(param: RequestBody): Flow<PhAuthCertifyResponse>
    fun getCodeProve(param: RequestBody): Flow<PhAuthCertifyResponse>
    fun getCheckPhoneNumber(param: RequestBody): Flow<PhAuthVerityResponse>
    fun checkAuthScreenLogging(param: RequestBody): Flow<RestApiEntity>
}
