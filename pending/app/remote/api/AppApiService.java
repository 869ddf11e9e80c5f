package app.remote.api;

import http.ApiRequest;

import kotlin.coroutines.Continuation;

import flow.Flow;

/**
 * 앱 원격 API 호출 계약.
 */
public interface AppApiService {

    Flow getConfig();
    Flow getReportStatus(ApiRequest request);
    Flow setDeviceToken(ApiRequest request);
    Flow checkAd();
    /**
     * Members with a trailing Continuation are Kotlin suspend functions and return either the
     * result or a suspension marker. The others return a Flow.
     */
    Object checkDeviceStatus(Continuation $completion);
    Flow sendAppShare(ApiRequest request);
    Flow adExposureLogIns(ApiRequest request);
    Flow getMyPageData();
    Flow getItemInfo(ApiRequest request);
    Flow checkMemStatusWithPurchase(ApiRequest request);
    Flow getMemStatus(ApiRequest request);
    Flow pushHit(ApiRequest request);
    Flow getTransComment(ApiRequest request);

    /**
     * These two take the share code directly rather than an ApiRequest.
     */
    Flow sendAppShareHit(String code);
    Flow sendAppSharedInstall(String code);

    Flow energyCheck(ApiRequest request);
    Flow energyUse(ApiRequest request);
    Flow energyIns(ApiRequest request);
    Flow updateGps(ApiRequest request);
    Object updateMemberIsRest(ApiRequest request, Continuation $completion);

    Object badgeCount(Continuation $completion);
    Flow getUserInfo();
    Object getMemberInfo(ApiRequest request, Continuation $completion);
    Flow getWeatherInfo(ApiRequest request);

    Flow updateTranslatedIntroduction(ApiRequest request);
    Flow getServerList();

    Object sendAppStayTime(ApiRequest request, Continuation $completion);
}
