package app.remote.api;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import flow.Flow;

/**
 * 앱 원격 API 호출 계약.
 */
public interface AppApiService {

    Flow getConfig();
    Flow getReportStatus(RequestBody request);
    Flow setDeviceToken(RequestBody request);
    Flow checkAd();
    /**
     * Members with a trailing Continuation are Kotlin suspend functions and return either the
     * result or a suspension marker. The others return a Flow.
     */
    Object checkDeviceStatus(Continuation $completion);
    Flow sendAppShare(RequestBody request);
    Flow adExposureLogIns(RequestBody request);
    Flow getMyPageData();
    Flow getItemInfo(RequestBody request);
    Flow checkMemStatusWithPurchase(RequestBody request);
    Flow getMemStatus(RequestBody request);
    Flow pushHit(RequestBody request);
    Flow getTransComment(RequestBody request);

    /**
     * These two take the share code directly rather than an RequestBody.
     */
    Flow sendAppShareHit(String code);
    Flow sendAppSharedInstall(String code);

    Flow energyCheck(RequestBody request);
    Flow energyUse(RequestBody request);
    Flow energyIns(RequestBody request);
    Flow updateGps(RequestBody request);
    Object updateMemberIsRest(RequestBody request, Continuation $completion);

    Object badgeCount(Continuation $completion);
    Flow getUserInfo();
    Object getMemberInfo(RequestBody request, Continuation $completion);
    Flow getWeatherInfo(RequestBody request);

    Flow updateTranslatedIntroduction(RequestBody request);
    Flow getServerList();

    Object sendAppStayTime(RequestBody request, Continuation $completion);
}
