/*
 * Adapts a JoinInfoDataSource to AppRepository by forwarding each call to the data-source method
 * of the same name. The suspend calls pass the raw result through a core_join_model mapping
 * function before returning it. The phone-auth country list is mapped per flow emission. The other
 * RequestBody calls return the data-source result unchanged, so callers get whatever type and
 * error behaviour the data source gives.
 */
package app.data.repository

import app.joininfo.JoinInfoDataSource
import com.zaldebex.global.common_model.join.PhAuthCountryResponseData
import com.zaldebex.global.common_model.join.asExternalModel
import com.zaldebex.global.core.model.core_join_model.toAutocompleteModel
import com.zaldebex.global.core.model.core_join_model.toLocationInfoModel
import com.zaldebex.global.core.model.core_join_model.toLocationUpdateAbleModel
import com.zaldebex.global.core.model.core_join_model.toProfileCodeListModel
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class JoinDataSourceImpl(
  private val dataSource: JoinInfoDataSource,
) : AppRepository {

  override fun getCheckNickName(param: RequestBody) =
    dataSource.getCheckNickName(param)

  override suspend fun getLocationInfo(request: RequestBody?) =
    toLocationInfoModel(dataSource.getLocationInfo(request))

  override suspend fun getLocationUpdateAble() =
    toLocationUpdateAbleModel(dataSource.getLocationUpdateAble())

  override fun getPhAuthCountryList(): Flow<PhAuthCountryResponseData> {
    // map is lazy: asExternalModel runs once for each emitted item, and only while a collector is
    // active.
    return dataSource.getPhAuthCountryList().map {
      it.asExternalModel()
    }
  }

  override suspend fun getPlaceAutocomplete(request: RequestBody?) =
    toAutocompleteModel(dataSource.getPlaceAutocomplete(request))

  /**
   * Place detail uses the same toLocationInfoModel conversion as getLocationInfo, so both calls
   * return the same model type.
   */
  override suspend fun getPlaceDetail(request: RequestBody?) =
    toLocationInfoModel(dataSource.getPlaceDetail(request))

  override suspend fun getProfileCodes() =
    toProfileCodeListModel(dataSource.getProfileCodes())

  override fun joinRegister(param: RequestBody) =
    dataSource.joinRegister(param)

  override fun profileRegister(param: RequestBody) =
    dataSource.profileRegister(param)

  override fun getAuthCode(param: RequestBody) = dataSource.getAuthCode(param)

  override fun getCodeProve(param: RequestBody) = dataSource.getCodeProve(param)

  override fun getCheckPhoneNumber(param: RequestBody) = dataSource.getCheckPhoneNumber(param)

  override fun checkAuthScreenLogging(param: RequestBody) = dataSource.checkAuthScreenLogging(param)

}
