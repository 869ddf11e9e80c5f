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
    Flow<TranslateLikeContsEntity> getTransComment(RequestBody req);
    Flow<RestApiResponseData> updateTranslatedIntroduction(RequestBody req);
    Flow<ItemListResponseData> getItemInfo(RequestBody req);
    Flow<CheckAdResponseData> checkAd();
    Flow<EnergyCommonResponseData> adExposureLogIns(RequestBody req);
    Flow<WeatherInfoEntity> getWeatherInfo(RequestBody req);
    Flow<RestApiResponseData> pushHit(RequestBody req);
    Flow<RestApiResponseData> setDeviceToken(RequestBody req);
    /**
     * Unlike most methods here, the app-share calls take a raw command string instead of a
     * RequestBody.
     */
    Flow<RestApiResponseData> sendAppShareHit(String accessCommand);
    Flow<RestApiResponseData> sendAppSharedInstall(String accessCommand);
    Flow<UpdateGpsResponseData> updateGps(RequestBody req);
    Flow<MyPageResponseData> getMyPageData();
    Flow<RestApiResponseData> getMemStatus(RequestBody req);
    Flow<ProfileCheckResponseData> checkMemStatusWithPurchase(RequestBody req);




    Flow<UserInfoResponseData> getUserInfo();
    Flow<ServerListResponseData> getServerList();

    Flow<EnergyCommonResponseData> energyCheck(RequestBody req);
    Flow<EnergyCommonResponseData> energyIns(RequestBody req);
    Flow<EnergyCommonResponseData> energyUse(RequestBody req);



    Flow<RestApiResponseData> sendAppShare(RequestBody req);

    Flow<ReportStateResponseData> getReportStatus(RequestBody req);


    Flow<ArgumentsResponseData> getClient();

    /**
     * The Continuation parameter and Object return are the Java form of a Kotlin suspend function;
     * the result may be a suspension marker, not the value.
     */
    Object checkDeviceStatus(Continuation<? super CheckDeviceStatusResponseData> continuation);

    // 회원 정보 조회
    Object getMemberInfo(RequestBody request, Continuation<? super MemberInfoEntity> continuation);

    // 회원 휴식 상태 업데이트
    Object updateMemberIsRest(RequestBody request, Continuation<? super RestApiResponseData> continuation);

    // 배지 카운트 조회
    Object badgeCount(Continuation<? super BadgeCountResponseData> continuation);

    // 앱 체류 시간 전송
    Object sendAppStayTime(RequestBody request, Continuation<? super AppStayTimeEntity> continuation);

    /** The address the app's server sees this device at. */
    Flow<MyIpResponseData> getIpAddress();
}
