package app.remote.api

import app.api2.ApiService
import com.zaldebex.global.core.model.core_home_model.toAppStayTimeModel
import okhttp3.RequestBody as c0_2

/**
 * Implements AppApiService by passing each call straight to dataSource with the same argument. No
 * caching, retry or error handling happens in this class.
 */
class HomeRepositoryImpl(
    private val dataSource: ApiService
) : AppApiService {
    /**
     * getConfig is served by getClient, not by a call of the same name.
     */
    override fun getConfig() = dataSource.getClient()
    /**
     * An override must match the interface's suspend modifier, so keep suspend exactly where
     * AppApiService declares it.
     */
    override suspend fun badgeCount() = dataSource.badgeCount()
    override suspend fun checkDeviceStatus() = dataSource.checkDeviceStatus()
    override suspend fun getMemberInfo(param: c0_2) = dataSource.getMemberInfo(param)
    override fun adExposureLogIns(param: c0_2) = dataSource.adExposureLogIns(param)
    override fun checkAd() = dataSource.checkAd()
    override fun checkMemStatusWithPurchase(param: c0_2) = dataSource.checkMemStatusWithPurchase(param)
    override fun energyCheck(param: c0_2) = dataSource.energyCheck(param)
    override fun energyIns(param: c0_2) = dataSource.energyIns(param)
    override fun energyUse(param: c0_2) = dataSource.energyUse(param)
    override fun getItemInfo(param: c0_2) = dataSource.getItemInfo(param)
    override fun getMemStatus(param: c0_2) = dataSource.getMemStatus(param)
    override fun getMyPageData() = dataSource.getMyPageData()
    override fun getReportStatus(param: c0_2) = dataSource.getReportStatus(param)
    override fun getServerList() = dataSource.getServerList()
    override fun getIpAddress() = dataSource.getIpAddress()
    override fun getTransComment(param: c0_2) = dataSource.getTransComment(param)
    override fun getUserInfo() = dataSource.getUserInfo()
    override fun getWeatherInfo(param: c0_2) = dataSource.getWeatherInfo(param)
    override fun pushHit(param: c0_2) = dataSource.pushHit(param)
    override fun sendAppShare(param: c0_2) = dataSource.sendAppShare(param)
    override fun sendAppShareHit(shareSlct: String) = dataSource.sendAppShareHit(shareSlct)
    override fun sendAppSharedInstall(shareSlct: String) = dataSource.sendAppSharedInstall(shareSlct)
    /**
     * This is the only call whose result is changed. The response is mapped through
     * toAppStayTimeModel before it is returned.
     */
    override suspend fun sendAppStayTime(param: c0_2) = dataSource.sendAppStayTime(param).toAppStayTimeModel()
    override fun setDeviceToken(param: c0_2) = dataSource.setDeviceToken(param)
    override fun updateGps(param: c0_2) = dataSource.updateGps(param)
    override suspend fun updateMemberIsRest(param: c0_2) = dataSource.updateMemberIsRest(param)
    override fun updateTranslatedIntroduction(param: c0_2) = dataSource.updateTranslatedIntroduction(param)
}
