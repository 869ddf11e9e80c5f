package app.api2;

import okhttp3.RequestBody;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * 이 인터페이스는 백엔드와의 API 통신을 위한 메서드를 선언합니다.
 * <p>대부분의 메서드는 비동기 결과 객체를 반환하며, 일부는 코루틴 suspend 함수로 선언되어 있습니다.
 * 사용자 관련 정보, 날씨, 광고, 에너지, 위치 정보, 푸시, 앱 공유, 리포트, 회원, 배지 등
 * 다양한 기능을 제공합니다.</p>
 */
public interface ApiService {
    /**
     * Methods returning Flow produce a result object; the suspend-style methods below take a
     * Continuation instead and return Object, so they must be called from a coroutine.
     */
    Flow getTransComment(RequestBody req);
    Flow updateTranslatedIntroduction(RequestBody req);
    Flow getItemInfo(RequestBody req);
    Flow checkAd();
    Flow adExposureLogIns(RequestBody req);
    Flow getWeatherInfo(RequestBody req);
    Flow pushHit(RequestBody req);
    Flow setDeviceToken(RequestBody req);
    /**
     * Unlike most methods here, the app-share calls take a raw command string instead of an
     * ApiRequest.
     */
    Flow sendAppShareHit(String accessCommand);
    Flow sendAppSharedInstall(String accessCommand);
    Flow updateGps(RequestBody req);
    Flow getMyPageData();
    Flow getMemStatus(RequestBody req);
    Flow checkMemStatusWithPurchase(RequestBody req);




    Flow getUserInfo();
    Flow getServerList();

    Flow energyCheck(RequestBody req);
    Flow energyIns(RequestBody req);
    Flow energyUse(RequestBody req);



    Flow sendAppShare(RequestBody req);

    Flow getReportStatus(RequestBody req);


    Flow getClient();

    /**
     * The Continuation parameter and Object return are the Java form of a Kotlin suspend function;
     * the result may be a suspension marker, not the value.
     */
    Object checkDeviceStatus(Continuation continuation);

    // 회원 정보 조회
    Object getMemberInfo(RequestBody request, Continuation continuation);

    // 회원 휴식 상태 업데이트
    Object updateMemberIsRest(RequestBody request, Continuation continuation);

    // 배지 카운트 조회
    Object badgeCount(Continuation continuation);

    // 앱 체류 시간 전송
    Object sendAppStayTime(RequestBody request, Continuation continuation);

}
