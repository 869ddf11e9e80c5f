/*
 * Declares the shared Retrofit endpoints for login, user and member info, energy, ads, push,
 * sharing, reports, GPS and weather, mixing calls that return Flow with suspending ones that take
 * a Continuation. Paths are relative and resolve against the Retrofit base URL; getIpAddress is
 * the exception, because its full address is passed in. The nested CommonServiceDefaults supplies
 * that address when the caller omits it: it picks one of two fixed addresses from the prefix of
 * the configured API URL, then calls getIpAddress.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.ArgumentsResponseData;
import com.zaldebex.global.common_model.AutoLoginResponseData;
import com.zaldebex.global.common_model.BadgeCountResponseData;
import com.zaldebex.global.common_model.CheckAdResponseData;
import com.zaldebex.global.common_model.CheckDeviceStatusResponseData;
import com.zaldebex.global.common_model.CheckSubscribeResponseData;
import com.zaldebex.global.common_model.EnergyCommonResponseData;
import com.zaldebex.global.common_model.ItemListResponseData;
import com.zaldebex.global.common_model.MyIpResponseData;
import com.zaldebex.global.common_model.ReportStateResponseData;
import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.ServerListResponseData;
import com.zaldebex.global.common_model.UpdateGpsResponseData;
import com.zaldebex.global.common_model.UpdateMemRestResponseData;
import com.zaldebex.global.common_model.UserInfoResponseData;
import com.zaldebex.global.common_model.mypage.MyPageResponseData;
import com.zaldebex.global.common_model.profile.ProfileCheckResponseData;
import com.zaldebex.global.core.entities.common.AppStayTimeEntity;
import com.zaldebex.global.core.entities.common.MemberInfoEntity;
import com.zaldebex.global.core.entities.common.MemberInfoEntity2;
import com.zaldebex.global.core.entities.profile_my.WeatherInfoEntity;
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity;

import app.core.context.AppConfig;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;

public interface CommonService {
    /**
     * POST with no parameters, so nothing from the caller is sent in the request.
     */
    @POST("api/getUserInfo")
    public Flow<UserInfoResponseData> getUserInfo();

    /**
     * A GET, unlike the POSTs around it.
     */
    @GET("api/getServerList")
    public Flow<ServerListResponseData> getServerList();

    @POST("api/itemInfo")
    public Flow<ItemListResponseData> getItemInfo(@Body RequestBody request);

    @POST("api/subscribeCheck")
    public Flow<CheckSubscribeResponseData> checkSubscribe();

    @POST("api/autoLogin")
    public Flow<AutoLoginResponseData> checkAutoLogin();

    /**
     * Suspends on the v3 device-status path and resolves to CheckDeviceStatusResponseData through
     * the Continuation.
     */
    @POST("api/v3/device/status")
    Object checkDeviceStatus(Continuation<? super CheckDeviceStatusResponseData> continuation);

    @POST("api/checkMemStatusWithPurchase")
    public Flow<ProfileCheckResponseData> checkMemStatusWithPurchase(@Body RequestBody request);

    /**
     * energyCheck, energyIns and energyUse share EnergyCommonResponseData, as does
     * adExposureLogIns below.
     */
    @POST("api/energyCheck")
    public Flow<EnergyCommonResponseData> energyCheck(@Body RequestBody request);

    @POST("api/energyIns")
    public Flow<EnergyCommonResponseData> energyIns(@Body RequestBody request);

    @POST("api/energyUse")
    public Flow<EnergyCommonResponseData> energyUse(@Body RequestBody request);

    /**
     * Takes no body, unlike adExposureLogIns, which posts a RequestBody.
     */
    @POST("api/adExposureCheckV1")
    public Flow<CheckAdResponseData> checkAd();

    @POST("api/adExposureLogIns")
    public Flow<EnergyCommonResponseData> adExposureLogIns(@Body RequestBody request);

    @POST("api/setDeviceToken")
    public Flow<RestApiResponseData> setDeviceToken(@Body RequestBody request);

    @POST("api/pushTestIns")
    public Flow<RestApiResponseData> sendPushTest(@Body RequestBody request);

    @POST("api/getMemStatus")
    public Flow<RestApiResponseData> getMemStatus(@Body RequestBody request);

    @POST("api/profileTrans")
    public Flow<RestApiResponseData> updateTranslatedIntroduction(@Body RequestBody request);

    @POST("api/updMemRestState")
    public Flow<UpdateMemRestResponseData> updateMemRestState(@Body RequestBody request);

    @POST("api/appShareIns")
    public Flow<RestApiResponseData> sendAppShare(@Body RequestBody request);

    /**
     * Sends shareSlct as a Query parameter named "shareSlct" rather than in a body.
     */
    @GET("api/appShareHitIns")
    public Flow<RestApiResponseData> sendAppShareHit(@Query(value = "shareSlct") String shareSlct);

    /**
     * Uses the same query name as sendAppShareHit; Retrofit leaves a null shareSlct out of the
     * URL.
     */
    @GET("api/appShareInstallIns")
    public Flow<RestApiResponseData> sendAppSharedInstall(@Query(value = "shareSlct") String shareSlct);

    @GET("api/getArgs")
    public Flow<ArgumentsResponseData> getArgs();

    /**
     * No path in the annotation; the full address comes from the Url parameter.
     */
    @GET
    Flow<MyIpResponseData> getIpAddress(@Url String url);

    @POST("api/pushHit")
    public Flow<RestApiResponseData> pushHit(@Body RequestBody request);

    @POST("api/getReportStatus")
    public Flow<ReportStateResponseData> getReportStatus(@Body RequestBody request);

    /**
     * A suspending POST with no body that resolves to BadgeCountResponseData.
     */
    @POST("api/v2/push/app-badge")
    Object badgeCount(Continuation<? super BadgeCountResponseData> continuation);

    /**
     * Same path as getMemberInfo below, but returned as MemberInfoEntity2 through Flow rather than
     * suspending.
     */
    @POST("api/v2/member/getMemberInfo")
    Flow<MemberInfoEntity2> getApiKey(@Body RequestBody request);

    /**
     * Same endpoint as getApiKey, but it suspends and parses the reply into MemberInfoEntity.
     */
    @POST("api/v2/member/getMemberInfo")
    Object getMemberInfo(@Body RequestBody request, Continuation<? super MemberInfoEntity> continuation);

    /**
     * Suspends and resolves to the generic RestApiResponseData.
     */
    @POST("api/v2/member/isRest")
    Object updateMemberIsRest(@Body RequestBody request, Continuation<? super RestApiResponseData> continuation);

    @POST("api/v2/mypage/info")
    Flow<MyPageResponseData> getMyPageData();

    @POST("api/v2/translate/comment")
    Flow<TranslateLikeContsEntity> getTransComment(@Body RequestBody request);

    @POST("api/v2/weather/info")
    Flow<WeatherInfoEntity> getWeatherInfo(@Body RequestBody request);

    /**
     * Suspends and resolves to AppStayTimeEntity through the Continuation.
     */
    @POST("api/v2/stay/ins")
    Object sendAppStayTime(@Body RequestBody request, Continuation<? super AppStayTimeEntity> continuation);

    @POST("api/v2/gps/update")
    public Flow<UpdateGpsResponseData> updateGps(@Body RequestBody request);

    /**
     * Holds static helpers that fill in omitted arguments for interface calls; a caller passes the
     * service, the arguments, a bit mask of the omitted ones and a handler.
     */
    public abstract class CommonServiceDefaults {
        /**
         * Bit 0 of mask marks url as omitted; handler must be null or the call is rejected.
         */
        public static Flow getIpAddressDefault(CommonService commonService, String url, int mask, Object handler) {
            // The handler is checked before the mask is read, so any non-null handler throws
            // whatever the mask holds.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIpAddress");
            }
            // Example: mask = 1 ignores the url that was passed and chooses one of the two
            // addresses; mask = 0 keeps the url.
            if ((mask & 1) != 0) {
                // The false argument makes startsWith case-sensitive, so a configured URL that
                // differs only in letter case takes the else branch.
                if (StringsKt.startsWith(AppConfig.INSTANCE.serverInfoOf().getApiUrl(), "https://api.app.example", false)) {
                    url = "https://api.app.example/api/checkMyIp";
                } else {
                    url = "https://devapi.app.example/api/checkMyIp";
                }
            }
            // When bit 0 is clear, url is passed unchanged, including null.
            return commonService.getIpAddress(url);
        }
    }
}
