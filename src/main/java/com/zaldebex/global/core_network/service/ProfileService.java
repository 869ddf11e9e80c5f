package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.MapLocResponseData;
import com.zaldebex.global.common_model.MapUserResponseData;
import com.zaldebex.global.common_model.RestApiData;
import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.profile.ProfileMemNoResponseData;
import com.zaldebex.global.common_model.profile.ProfileMsgBadgeResponseData;
import com.zaldebex.global.common_model.profile.ProfileResponseData;
import com.zaldebex.global.common_model.profile.ProfileTranslateInfoResponseData;
import com.zaldebex.global.common_model.profile_v2.CheckBlockResponseData;
import com.zaldebex.global.common_model.profile_v2.SendBlockResponseData;
import com.zaldebex.global.core.entities.common.CheckProfileEntity;
import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity;
import com.zaldebex.global.core.entities.profile.MainProfileInfoEntity;
import com.zaldebex.global.core.entities.profile.RestoreDownEntity;
import com.zaldebex.global.core.entities.profile.TranslateAboutMeEntity;
import com.zaldebex.global.core.entities.profile.UpDownEntity;
import com.zaldebex.global.core.entities.profile_my.MyProfileEntity;
import com.zaldebex.global.core.entities.profile_my.ProfileUpdateEntity;
import com.zaldebex.global.core.entities.profile_other.BadgeUpdEntity;
import com.zaldebex.global.core.entities.profile_other.OtherProfileEntity;
import com.zaldebex.global.core.entities.profile_other.ReceiveLikesConfirmEntity;
import com.zaldebex.global.core.entities.profile_other.TranslateContentEntity;
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

/**
 * Profile routes mixing call-object and suspending forms.
 */
public interface ProfileService {

    /**
     * 프로필 수신함 label 조회 API
     * profileMsgBadgeSel
     *
     * @return ProfileMsgBadgeResponseData
     */
    @POST("api/profileMsgBadgeSel")
    Flow<ProfileMsgBadgeResponseData> getMsgBadgeSel(@Body RequestBody bodyParamData);

    /**
     * Distinct from profileVisitV2 and profileVisitIns despite similar names; all three parse
     * different or shared models as declared.
     */
    @POST("api/profileVisit")
    Flow<ProfileResponseData> getProfileVisitPostVisitIns(@Body RequestBody bodyParamData);

    /**
     * 프로필 조회 API
     * api/profileOpenV1
     *
     * @return ProfileResponseData
     */
    @POST("api/profileOpenV1")
    Flow<ProfileResponseData> getProfileOpen(@Body RequestBody bodyParamData);

    /**
     * 프로필 열기 (v2)
     * profileVisitV2
     *
     * @return ProfileResponseData
     */
    @POST("api/profileVisitV2")
    Flow<ProfileResponseData> getProfileVisit(@Body RequestBody bodyParamData);

    /**
     * 프로필 번역 정보 제공용
     * api/translatedProfileInfo
     *
     * @return ProfileTranslateInfoResponseData
     */
    @POST("api/translatedProfileInfo")
    Object getTranslatedProfileListData(@Body RequestBody bodyParamData, Continuation<? super ProfileTranslateInfoResponseData> continuation);


    /**
     * 맵정보 조회 API
     * getMapLocData
     *
     * @return MapLocResponseData
     */
    @POST("api/getMapLocData")
    Flow<MapLocResponseData> getMapLocData(@Body RequestBody bodyParamData);

    /**
     * 맵사용자 조회 API
     * getMapUserData
     *
     * @return MapUserResponseData
     */
    @POST("api/getMapUserData")
    Flow<MapUserResponseData> getMapUserData(@Body RequestBody bodyParamData);

    /**
     * 프로필 방문 기록 저장
     * api/profileVisitIns
     *
     * @return RestApiResponseData
     */
    @POST("api/profileVisitIns")
    Flow<RestApiResponseData> postProfileVisitIns(@Body RequestBody bodyParamData);

    /**
     * 프로필 수신함 좋아요 정보 조회 API
     * api/v2/like/sel
     *
     * @return ReceiveLikesConfirmEntity
     */
    @POST("api/v2/like/sel")
    Flow<ReceiveLikesConfirmEntity> receiveLikesConfirm(@Body RequestBody bodyParamData);

    /**
     * 프로필 더보기 API
     * api/getMainListOnlyMemNoV5
     *
     * @return ProfileMemNoResponseData
     */
    @POST("api/getMainListOnlyMemNoV5")
    Flow<ProfileMemNoResponseData> getProfileMemNoList(@Body RequestBody bodyParamData);

    /**
     * 방문 좋아요 전체 읽음 처리 API
     * api/v2/like/badge/upd
     *
     * @return BadgeUpdEntity
     */
    @POST("api/v2/like/badge/upd")
    Flow<BadgeUpdEntity> readLike();

    /**
     * 방문 날림 전체 읽음 처리 API
     * api/v2/upDown/badge/upd
     *
     * @return BadgeUpdEntity
     */
    @POST("api/v2/upDown/badge/upd")
    Flow<BadgeUpdEntity> readUpDown();


    /**
     * 사용자 등록 API
     * api/regForce
     *
     * @return RestApiResponseData
     */
    @POST("api/regForce")
    Flow<RestApiResponseData> sendBlock(@Body RequestBody bodyParamData);

    /**
     * 사용자 등록 API V2
     * api/regForce
     * status가 아닌 callback code 처리
     *
     * @return RestApiData
     */
    @POST("api/regForce")
    Flow<RestApiData> sendBlockV2(@Body RequestBody bodyParamData);

    /**
     * 통번역 - 자동번역 관심표현
     * api/v2/like/translate
     *
     * @return TranslateLikeContsEntity
     */
    @POST("api/v2/like/translate")
    Flow<TranslateLikeContsEntity> getTranslateLikeConts(@Body RequestBody bodyParamData);

    /**
     * 본인 상세 정보 API
     * api/v2/profile/my
     *
     * @return MyProfileEntity
     */
    @POST("api/v2/profile/my")
    Flow<MyProfileEntity> getProfileMy();

    /**
     * 타인 상세 정보 API
     * api/v2/profile/other
     *
     * @return OtherProfileEntity
     */
    @POST("api/v2/profile/other")
    Flow<OtherProfileEntity> getProfileOther(@Body RequestBody bodyParamData);

    /**
     * 본인 프로필 업데이트 API
     * api/v2/profile/updateV2
     *
     * @return ProfileUpdateEntity
     */
    @POST("api/v2/profile/updateV2")
    Flow<ProfileUpdateEntity> sendProfileUpdate(@Body RequestBody bodyParamData);

    /**
     * 회원 차단 API
     * api/v2/profile/block
     *
     * @return SendBlockResponseData
     */
    @POST("api/v2/profile/block")
    Flow<SendBlockResponseData> sendBlockV3(@Body RequestBody bodyParamData);

    /**
     * 회원 차단확인 API
     * api/v2/profile/check/block
     *
     * @return CheckBlockResponseData
     */
    @POST("api/v2/profile/check/block")
    Flow<CheckBlockResponseData> checkBlock(@Body RequestBody bodyParamData);

    /**
     * 회원 신고 API
     * api/v2/profile/report
     * status가 아닌 call back code 처리
     *
     * @return RestApiData
     */
    @POST("api/v2/profile/report")
    Flow<RestApiData> sendReport(@Body RequestBody bodyParamData);

    /**
     * 좋아요 전송 API
     * api/sendConcernV1
     *
     * @return RestApiResponseData
     */
    @POST("api/sendConcernV1")
    Flow<RestApiResponseData> sendLike(@Body RequestBody bodyParamData);

    /**
     * 본인 프로필 속성 체크
     *
     * @return CheckProfileEntity
     */
    @POST("api/v2/mypage/check/profile")
    Object checkMyProfile(Continuation<? super CheckProfileEntity> continuation);

    /**
     * 본인 회원상태 체크
     *
     * @return RestApiData
     */
    @POST("api/v2/member/isMemStatus")
    Object checkMemberStatus(@Body RequestBody bodyParamData, Continuation<? super RestApiData> continuation);

    /**
     * 상대 회원상태 체크
     *
     * @return RestApiData
     */
    @POST("api/v2/member/isMemStatus")
    Flow<RestApiData> getMemberStatus(@Body RequestBody bodyParamData);

    /**
     * 공유하기 체크
     *
     * @return RestApiData
     */
    @POST("api/v2/profile/share/check")
    Object checkProfileShare(@Body RequestBody bodyParamData, Continuation<? super RestApiData> continuation);

    /**
     * Versioned check route; the model is LikeCheckFreeEntity, not the generic response.
     */
    @POST("api/v2/like/check/freeV2")
    Object checkSendLikeFree(@Body RequestBody bodyParamData, Continuation<? super LikeCheckFreeEntity> continuation);

    /**
     * Same route as HomeService and MapService sendUpDown.
     */
    @POST("api/v2/upDown/insV2")
    Object sendUpDown(@Body RequestBody bodyParamData, Continuation<? super UpDownEntity> continuation);

    /**
     * Same route as HomeService and MapService restoreDown.
     */
    @POST("api/v2/upDown/restore/downV2")
    Object restoreDown(@Body RequestBody bodyParamData, Continuation<? super RestoreDownEntity> continuation);

    /**
     * This route is also declared by getTranslateAboutMe with a different return model; the same
     * response is parsed into whichever type the caller picks.
     */
    @POST("api/v2/profile/trans/contentV2")
    Flow<TranslateContentEntity> getTranslateContent(@Body RequestBody bodyParamData);

    /**
     * Suspending twin of getTranslateContent on the same route.
     */
    @POST("api/v2/profile/trans/contentV2")
    Object getTranslateAboutMe(@Body RequestBody bodyParamData, Continuation<? super TranslateAboutMeEntity> continuation);

    /**
     * Same route as HomeService.getMainInfo but a different entity type and a suspending form.
     */
    @POST("api/v2/main/info")
    Object getMainProfileInfo(@Body RequestBody bodyParamData, Continuation<? super MainProfileInfoEntity> continuation);
}
