/*
 * Adapts an ApiService to the AppApiService interface by forwarding each call to a matching
 * service method. Each member passes its argument through unchanged and, with one exception,
 * returns whatever the service returns. Whether a member is suspend or not follows the interface's
 * declaration for that call. Only sendAppStayTime transforms its result, mapping the service
 * response with toAppStayTimeModel before returning it.
 */
package app.remote.api

import app.api2.ApiService
import com.zaldebex.global.core.model.core_home_model.toAppStayTimeModel
import okhttp3.RequestBody

class HomeRepositoryImpl(
    private val dataSource: ApiService
) : AppApiService {
    /**
     * getConfig is served by the service's getClient call, not by a config-named method.
     */
    override fun getConfig() = dataSource.getClient()
    override suspend fun badgeCount() = dataSource.badgeCount()
    override suspend fun checkDeviceStatus() = dataSource.checkDeviceStatus()
    override suspend fun getMemberInfo(param: RequestBody) = dataSource.getMemberInfo(param)
    override fun adExposureLogIns(param: RequestBody) = dataSource.adExposureLogIns(param)
    override fun checkAd() = dataSource.checkAd()
    override fun checkMemStatusWithPurchase(param: RequestBody) = dataSource.checkMemStatusWithPurchase(param)
    override fun energyCheck(param: RequestBody) = dataSource.energyCheck(param)
    override fun energyIns(param: RequestBody) = dataSource.energyIns(param)
    override fun energyUse(param: RequestBody) = dataSource.energyUse(param)
    override fun getItemInfo(param: RequestBody) = dataSource.getItemInfo(param)
    override fun getMemStatus(param: RequestBody) = dataSource.getMemStatus(param)
    override fun getMyPageData() = dataSource.getMyPageData()
    override fun getReportStatus(param: RequestBody) = dataSource.getReportStatus(param)
    override fun getServerList() = dataSource.getServerList()
    override fun getIpAddress() = dataSource.getIpAddress()
    override fun getTransComment(param: RequestBody) = dataSource.getTransComment(param)
    override fun getUserInfo() = dataSource.getUserInfo()
    override fun getWeatherInfo(param: RequestBody) = dataSource.getWeatherInfo(param)
    override fun pushHit(param: RequestBody) = dataSource.pushHit(param)
    override fun sendAppShare(param: RequestBody) = dataSource.sendAppShare(param)
    /**
     * Share hits and shared installs take the share selector as a plain string rather than a
     * request body.
     */
    override fun sendAppShareHit(shareSlct: String) = dataSource.sendAppShareHit(shareSlct)
    override fun sendAppSharedInstall(shareSlct: String) = dataSource.sendAppSharedInstall(shareSlct)
    /**
     * The raw service response is converted here so callers receive the stay-time model, and this
     * suspend call must run inside a coroutine.
     */
    override suspend fun sendAppStayTime(param: RequestBody) = dataSource.sendAppStayTime(param).toAppStayTimeModel()
    override fun setDeviceToken(param: RequestBody) = dataSource.setDeviceToken(param)
    override fun updateGps(param: RequestBody) = dataSource.updateGps(param)
    override suspend fun updateMemberIsRest(param: RequestBody) = dataSource.updateMemberIsRest(param)
    override fun updateTranslatedIntroduction(param: RequestBody) = dataSource.updateTranslatedIntroduction(param)
}
