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

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;
import pi.t_2;
import pi.y_2;

import tg.l_2;

import xg.f_2;

public interface CommonService {
    @o_2("api/getUserInfo")
    public f_2<UserInfoResponseData> getUserInfo();

    /**
     * Uses pi.f_2 instead of o_2, fully qualified because f_2 alone names the xg return type.
     */
    @pi.f_2("api/getServerList")
    public f_2<ServerListResponseData> getServerList();

    @o_2("api/itemInfo")
    public f_2<ItemListResponseData> getItemInfo(@a_2 c0_2 request);

    @o_2("api/subscribeCheck")
    public f_2<CheckSubscribeResponseData> checkSubscribe();

    @o_2("api/autoLogin")
    public f_2<AutoLoginResponseData> checkAutoLogin();

    @o_2("api/v3/device/status")
    Object checkDeviceStatus(Continuation<? super CheckDeviceStatusResponseData> continuation);

    @o_2("api/checkMemStatusWithPurchase")
    public f_2<ProfileCheckResponseData> checkMemStatusWithPurchase(@a_2 c0_2 request);

    @o_2("api/energyCheck")
    public f_2<EnergyCommonResponseData> energyCheck(@a_2 c0_2 request);

    @o_2("api/energyIns")
    public f_2<EnergyCommonResponseData> energyIns(@a_2 c0_2 request);

    @o_2("api/energyUse")
    public f_2<EnergyCommonResponseData> energyUse(@a_2 c0_2 request);

    @o_2("api/adExposureCheckV1")
    public f_2<CheckAdResponseData> checkAd();

    @o_2("api/adExposureLogIns")
    public f_2<EnergyCommonResponseData> adExposureLogIns(@a_2 c0_2 request);

    @o_2("api/setDeviceToken")
    public f_2<RestApiResponseData> setDeviceToken(@a_2 c0_2 request);

    @o_2("api/pushTestIns")
    public f_2<RestApiResponseData> sendPushTest(@a_2 c0_2 request);

    @o_2("api/getMemStatus")
    public f_2<RestApiResponseData> getMemStatus(@a_2 c0_2 request);

    @o_2("api/profileTrans")
    public f_2<RestApiResponseData> updateTranslatedIntroduction(@a_2 c0_2 request);

    @o_2("api/updMemRestState")
    public f_2<UpdateMemRestResponseData> updateMemRestState(@a_2 c0_2 request);

    @o_2("api/appShareIns")
    public f_2<RestApiResponseData> sendAppShare(@a_2 c0_2 request);

    /**
     * Sends shareSlct as a t_2 parameter named "shareSlct" rather than in a body.
     */
    @pi.f_2("api/appShareHitIns")
    public f_2<RestApiResponseData> sendAppShareHit(@t_2(value = "shareSlct") String shareSlct);

    @pi.f_2("api/appShareInstallIns")
    public f_2<RestApiResponseData> sendAppSharedInstall(@t_2(value = "shareSlct") String shareSlct);

    @pi.f_2("api/getArgs")
    public f_2<ArgumentsResponseData> getArgs();

    /**
     * No path in the annotation; the full address comes from the y_2 parameter.
     */
    @pi.f_2
    f_2<MyIpResponseData> getIpAddress(@y_2 String url);

    @o_2("api/pushHit")
    public f_2<RestApiResponseData> pushHit(@a_2 c0_2 request);

    @o_2("api/getReportStatus")
    public f_2<ReportStateResponseData> getReportStatus(@a_2 c0_2 request);

    @o_2("api/v2/push/app-badge")
    Object badgeCount(Continuation<? super BadgeCountResponseData> continuation);

    /**
     * Same path as getMemberInfo below, but returned as MemberInfoEntity2 through f_2 rather than
     * suspending.
     */
    @o_2("api/v2/member/getMemberInfo")
    f_2<MemberInfoEntity2> getApiKey(@a_2 c0_2 request);

    @o_2("api/v2/member/getMemberInfo")
    Object getMemberInfo(@a_2 c0_2 request, Continuation<? super MemberInfoEntity> continuation);

    @o_2("api/v2/member/isRest")
    Object updateMemberIsRest(@a_2 c0_2 request, Continuation<? super RestApiResponseData> continuation);

    @o_2("api/v2/mypage/info")
    f_2<MyPageResponseData> getMyPageData();

    @o_2("api/v2/translate/comment")
    f_2<TranslateLikeContsEntity> getTransComment(@a_2 c0_2 request);

    @o_2("api/v2/weather/info")
    f_2<WeatherInfoEntity> getWeatherInfo(@a_2 c0_2 request);

    @o_2("api/v2/stay/ins")
    Object sendAppStayTime(@a_2 c0_2 request, Continuation<? super AppStayTimeEntity> continuation);

    @o_2("api/v2/gps/update")
    public f_2<UpdateGpsResponseData> updateGps(@a_2 c0_2 request);

    /**
     * Holds the default-argument entry for getIpAddress.
     */
    public abstract class CommonServiceDefaults {
        /**
         * Bit 0 of i marks str as omitted; obj must be null or the call is rejected.
         */
        public static f_2 getIpAddressDefault(CommonService commonService, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIpAddress");
            }
            if ((i & 1) != 0) {
                // Prefix check on the configured API URL: when it starts with the production host
                // the production checkMyIp address is used, otherwise the dev one.
                if (l_2.G(AppConfig.INSTANCE.getConfig().getApiUrl(), "https://api.app.example", false, 2, (Object) null)) {
                    str = "https://api.app.example/api/checkMyIp";
                } else {
                    str = "https://devapi.app.example/api/checkMyIp";
                }
            }
            // When bit 0 is clear, str is passed unchanged, including null.
            return commonService.getIpAddress(str);
        }
    }
}
