/*
 * Implements ApiService by delegating every call to the one CommonService given at construction.
 * Flow methods return CommonService's Flow as it is. The suspend methods appear in their Java
 * form: each takes the caller's Continuation and returns whatever CommonService returns, either
 * the result or the coroutine suspension marker, so Kotlin callers still see ordinary suspend
 * functions. Only getIpAddress differs from one-to-one forwarding and goes through a static helper
 * instead.
 */
package app.api2;

import okhttp3.RequestBody;
import kotlinx.coroutines.flow.Flow;
import com.zaldebex.global.common_model.ArgumentsResponseData;
import com.zaldebex.global.common_model.BadgeCountResponseData;
import com.zaldebex.global.common_model.CheckAdResponseData;
import com.zaldebex.global.common_model.CheckDeviceStatusResponseData;
import com.zaldebex.global.common_model.EnergyCommonResponseData;
import com.zaldebex.global.common_model.ItemListResponseData;
import com.zaldebex.global.common_model.MyIpResponseData;
import com.zaldebex.global.common_model.ReportStateResponseData;
import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.ServerListResponseData;
import com.zaldebex.global.common_model.UpdateGpsResponseData;
import com.zaldebex.global.common_model.UserInfoResponseData;
import com.zaldebex.global.common_model.mypage.MyPageResponseData;
import com.zaldebex.global.common_model.profile.ProfileCheckResponseData;
import com.zaldebex.global.core.entities.common.AppStayTimeEntity;
import com.zaldebex.global.core.entities.common.MemberInfoEntity;
import com.zaldebex.global.core.entities.profile_my.WeatherInfoEntity;
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity;
import kotlin.coroutines.Continuation;
import com.zaldebex.global.core_network.service.CommonService;

/**
 * The common remote data source: each ApiService call goes to CommonService's call of the same name
 * (getClient to getArgs), with its arguments unchanged.
 */
public final class CommonRemoteDataSource implements ApiService {
    /**
     * Set once in the constructor and never replaced, so every call goes to the same service
     * instance.
     */
    private final CommonService commonService;

    /**
     * The service is stored as given, so a null here only shows up as an exception at the first
     * call.
     */
    public CommonRemoteDataSource(CommonService commonService) {
        this.commonService = commonService;
    }

    @Override
    public Flow<TranslateLikeContsEntity> getTransComment(RequestBody req) {
        return commonService.getTransComment(req);
    }

    @Override
    public Flow<RestApiResponseData> updateTranslatedIntroduction(RequestBody req) {
        return commonService.updateTranslatedIntroduction(req);
    }

    @Override
    public Flow<ItemListResponseData> getItemInfo(RequestBody req) {
        return commonService.getItemInfo(req);
    }

    @Override
    public Flow<CheckAdResponseData> checkAd() {
        return commonService.checkAd();
    }

    @Override
    public Flow<EnergyCommonResponseData> adExposureLogIns(RequestBody req) {
        return commonService.adExposureLogIns(req);
    }

    @Override
    public Flow<WeatherInfoEntity> getWeatherInfo(RequestBody req) {
        return commonService.getWeatherInfo(req);
    }

    @Override
    public Flow<RestApiResponseData> pushHit(RequestBody req) {
        return commonService.pushHit(req);
    }

    @Override
    public Flow<RestApiResponseData> setDeviceToken(RequestBody req) {
        return commonService.setDeviceToken(req);
    }

    /**
     * accessCommand is a plain string rather than a RequestBody and is passed on as it is, the
     * same as in sendAppSharedInstall.
     */
    @Override
    public Flow<RestApiResponseData> sendAppShareHit(String accessCommand) {
        return commonService.sendAppShareHit(accessCommand);
    }

    @Override
    public Flow<RestApiResponseData> sendAppSharedInstall(String accessCommand) {
        return commonService.sendAppSharedInstall(accessCommand);
    }

    @Override
    public Flow<UpdateGpsResponseData> updateGps(RequestBody req) {
        return commonService.updateGps(req);
    }

    @Override
    public Flow<MyPageResponseData> getMyPageData() {
        return commonService.getMyPageData();
    }

    @Override
    public Flow<RestApiResponseData> getMemStatus(RequestBody req) {
        return commonService.getMemStatus(req);
    }

    @Override
    public Flow<ProfileCheckResponseData> checkMemStatusWithPurchase(RequestBody req) {
        return commonService.checkMemStatusWithPurchase(req);
    }

    /**
     * getUserInfo, getServerList, getMyPageData and checkAd take no body; each returns
     * CommonService's Flow for the call of the same name.
     */
    @Override
    public Flow<UserInfoResponseData> getUserInfo() {
        return commonService.getUserInfo();
    }

    @Override
    public Flow<ServerListResponseData> getServerList() {
        return commonService.getServerList();
    }

    /**
     * energyCheck, energyIns and energyUse each take their own body and return the same
     * EnergyCommonResponseData type, which adExposureLogIns also returns.
     */
    @Override
    public Flow<EnergyCommonResponseData> energyCheck(RequestBody req) {
        return commonService.energyCheck(req);
    }

    @Override
    public Flow<EnergyCommonResponseData> energyIns(RequestBody req) {
        return commonService.energyIns(req);
    }

    @Override
    public Flow<EnergyCommonResponseData> energyUse(RequestBody req) {
        return commonService.energyUse(req);
    }

    @Override
    public Flow<RestApiResponseData> sendAppShare(RequestBody req) {
        return commonService.sendAppShare(req);
    }

    @Override
    public Flow<ReportStateResponseData> getReportStatus(RequestBody req) {
        return commonService.getReportStatus(req);
    }

    @Override
    public Flow<ArgumentsResponseData> getClient() {
        return commonService.getArgs();
    }

    /**
     * The method returns Object because a Java override of a suspend function gives back either
     * the result or the suspension marker, and passing the continuation on lets the service resume
     * the caller directly.
     */
    @Override
    public Object checkDeviceStatus(Continuation<? super CheckDeviceStatusResponseData> continuation) {
        return commonService.checkDeviceStatus(continuation);
    }

    /**
     * request comes before the continuation, in the parameter order a suspend function has when
     * seen from Java.
     */
    @Override
    public Object getMemberInfo(RequestBody request, Continuation<? super MemberInfoEntity> continuation) {
        return commonService.getMemberInfo(request, continuation);
    }

    @Override
    public Object updateMemberIsRest(RequestBody request, Continuation<? super RestApiResponseData> continuation) {
        return commonService.updateMemberIsRest(request, continuation);
    }

    @Override
    public Object badgeCount(Continuation<? super BadgeCountResponseData> continuation) {
        return commonService.badgeCount(continuation);
    }

    /**
     * Like the other suspend calls, no result is inspected here; the AppStayTimeEntity reaches the
     * caller when the service resumes it.
     */
    @Override
    public Object sendAppStayTime(RequestBody request, Continuation<? super AppStayTimeEntity> continuation) {
        return commonService.sendAppStayTime(request, continuation);
    }

    /** The address check at the server's default address for it. */
    @Override
    public Flow<MyIpResponseData> getIpAddress() {
        // Unlike the other methods, this hands the service itself, together with the fixed
        // arguments null, 1 and null, to a static helper instead of calling commonService
        // directly.
        return CommonService.CommonServiceDefaults.getIpAddressDefault(commonService, null, 1, null);
    }
}
