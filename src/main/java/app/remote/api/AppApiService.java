/*
 * Declares the app's remote calls, one method per endpoint. Most methods take an OkHttp
 * RequestBody and return a kotlinx Flow of the typed response. Methods with a trailing
 * Continuation parameter and an Object return are Kotlin suspend functions as seen from Java: they
 * return the result or a suspension marker, not a stream. Callers must use each method in its own
 * style, either collecting the Flow or calling the suspend form from a coroutine.
 */
package app.remote.api;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import com.zaldebex.global.common_model.BadgeCountResponseData;
import com.zaldebex.global.common_model.EnergyCommonResponseData;
import com.zaldebex.global.common_model.MyIpResponseData;
import com.zaldebex.global.common_model.RestApiCommonData;
import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.ServerListResponseData;
import com.zaldebex.global.common_model.UpdateGpsResponseData;
import com.zaldebex.global.common_model.mypage.MyPageResponseData;
import com.zaldebex.global.common_model.profile.ProfileCheckResponseData;
import com.zaldebex.global.core.entities.common.MemberInfoEntity;
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity;

import kotlinx.coroutines.flow.Flow;

/**
 * 앱 원격 API 호출 계약.
 */
public interface AppApiService {

    /**
     * Raw Flow, so the element type is not declared here and collectors must cast what they
     * receive.
     */
    Flow getConfig();
    /**
     * Wildcard Flows only promise some RestApiCommonData subtype; the implementation fixes the
     * concrete class.
     */
    Flow<? extends RestApiCommonData> getReportStatus(RequestBody request);
    Flow<RestApiResponseData> setDeviceToken(RequestBody request);
    Flow<? extends RestApiCommonData> checkAd();
    /**
     * Takes no request body, and its raw Continuation leaves the result type undeclared.
     */
    Object checkDeviceStatus(Continuation $completion);
    Flow<RestApiResponseData> sendAppShare(RequestBody request);
    Flow<EnergyCommonResponseData> adExposureLogIns(RequestBody request);
    Flow<MyPageResponseData> getMyPageData();
    Flow<? extends RestApiCommonData> getItemInfo(RequestBody request);
    Flow<ProfileCheckResponseData> checkMemStatusWithPurchase(RequestBody request);
    Flow<RestApiResponseData> getMemStatus(RequestBody request);
    Flow<RestApiResponseData> pushHit(RequestBody request);
    Flow<TranslateLikeContsEntity> getTransComment(RequestBody request);

    /**
     * These two take the share code directly rather than an RequestBody.
     */
    Flow<RestApiResponseData> sendAppShareHit(String code);
    Flow<RestApiResponseData> sendAppSharedInstall(String code);

    Flow<EnergyCommonResponseData> energyCheck(RequestBody request);
    Flow<EnergyCommonResponseData> energyUse(RequestBody request);
    Flow<EnergyCommonResponseData> energyIns(RequestBody request);
    Flow<UpdateGpsResponseData> updateGps(RequestBody request);
    Object updateMemberIsRest(RequestBody request, Continuation<? super RestApiResponseData> $completion);

    Object badgeCount(Continuation<? super BadgeCountResponseData> $completion);
    Flow<? extends RestApiCommonData> getUserInfo();
    Object getMemberInfo(RequestBody request, Continuation<? super MemberInfoEntity> $completion);
    /**
     * Raw Flow like getConfig, so the weather payload type is not checked at compile time.
     */
    Flow getWeatherInfo(RequestBody request);

    Flow<RestApiResponseData> updateTranslatedIntroduction(RequestBody request);
    Flow<ServerListResponseData> getServerList();
    Flow<MyIpResponseData> getIpAddress();

    Object sendAppStayTime(RequestBody request, Continuation<? super RestApiResponseData> $completion);
}
