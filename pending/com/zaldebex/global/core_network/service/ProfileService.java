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

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

import xg.f_2;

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
    @o_2("api/profileMsgBadgeSel")
    f_2<ProfileMsgBadgeResponseData> getMsgBadgeSel(@a_2 c0_2 bodyParamData);

    /**
     * Distinct from profileVisitV2 and profileVisitIns despite similar names; all three parse
     * different or shared models as declared.
     */
    @o_2("api/profileVisit")
    f_2<ProfileResponseData> getProfileVisitPostVisitIns(@a_2 c0_2 bodyParamData);

    /**
     * 프로필 조회 API
     * api/profileOpenV1
     *
     * @return ProfileResponseData
     */
    @o_2("api/profileOpenV1")
    f_2<ProfileResponseData> getProfileOpen(@a_2 c0_2 bodyParamData);

    /**
     * 프로필 열기 (v2)
     * profileVisitV2
     *
     * @return ProfileResponseData
     */
    @o_2("api/profileVisitV2")
    f_2<ProfileResponseData> getProfileVisit(@a_2 c0_2 bodyParamData);

    /**
     * 프로필 번역 정보 제공용
     * api/translatedProfileInfo
     *
     * @return ProfileTranslateInfoResponseData
     */
    @o_2("api/translatedProfileInfo")
    Object getTranslatedProfileListData(@a_2 c0_2 bodyParamData, Continuation<? super ProfileTranslateInfoResponseData> continuation);


    /**
     * 맵정보 조회 API
     * getMapLocData
     *
     * @return MapLocResponseData
     */
    @o_2("api/getMapLocData")
    f_2<MapLocResponseData> getMapLocData(@a_2 c0_2 bodyParamData);

    /**
     * 맵사용자 조회 API
     * getMapUserData
     *
     * @return MapUserResponseData
     */
    @o_2("api/getMapUserData")
    f_2<MapUserResponseData> getMapUserData(@a_2 c0_2 bodyParamData);

    /**
     * 프로필 방문 기록 저장
     * api/profileVisitIns
     *
     * @return RestApiResponseData
     */
    @o_2("api/profileVisitIns")
    f_2<RestApiResponseData> postProfileVisitIns(@a_2 c0_2 bodyParamData);

    /**
     * 프로필 수신함 좋아요 정보 조회 API
     * api/v2/like/sel
     *
     * @return ReceiveLikesConfirmEntity
     */
    @o_2("api/v2/like/sel")
    f_2<ReceiveLikesConfirmEntity> receiveLikesConfirm(@a_2 c0_2 bodyParamData);

    /**
     * 프로필 더보기 API
     * api/getMainListOnlyMemNoV5
     *
     * @return ProfileMemNoResponseData
     */
    @o_2("api/getMainListOnlyMemNoV5")
    f_2<ProfileMemNoResponseData> getProfileMemNoList(@a_2 c0_2 bodyParamData);

    /**
     * 방문 좋아요 전체 읽음 처리 API
     * api/v2/like/badge/upd
     *
     * @return BadgeUpdEntity
     */
    @o_2("api/v2/like/badge/upd")
    f_2<BadgeUpdEntity> readLike();

    /**
     * 방문 날림 전체 읽음 처리 API
     * api/v2/upDown/badge/upd
     *
     * @return BadgeUpdEntity
     */
    @o_2("api/v2/upDown/badge/upd")
    f_2<BadgeUpdEntity> readUpDown();


    /**
     * 사용자 등록 API
     * api/regForce
     *
     * @return RestApiResponseData
     */
    @o_2("api/regForce")
    f_2<RestApiResponseData> sendBlock(@a_2 c0_2 bodyParamData);

    /**
     * 사용자 등록 API V2
     * api/regForce
     * status가 아닌 callback code 처리
     *
     * @return RestApiData
     */
    @o_2("api/regForce")
    f_2<RestApiData> sendBlockV2(@a_2 c0_2 bodyParamData);

    /**
     * 통번역 - 자동번역 관심표현
     * api/v2/like/translate
     *
     * @return TranslateLikeContsEntity
     */
    @o_2("api/v2/like/translate")
    f_2<TranslateLikeContsEntity> getTranslateLikeConts(@a_2 c0_2 bodyParamData);

    /**
     * 본인 상세 정보 API
     * api/v2/profile/my
     *
     * @return MyProfileEntity
     */
    @o_2("api/v2/profile/my")
    f_2<MyProfileEntity> getProfileMy();

    /**
     * 타인 상세 정보 API
     * api/v2/profile/other
     *
     * @return OtherProfileEntity
     */
    @o_2("api/v2/profile/other")
    f_2<OtherProfileEntity> getProfileOther(@a_2 c0_2 bodyParamData);

    /**
     * 본인 프로필 업데이트 API
     * api/v2/profile/updateV2
     *
     * @return ProfileUpdateEntity
     */
    @o_2("api/v2/profile/updateV2")
    f_2<ProfileUpdateEntity> sendProfileUpdate(@a_2 c0_2 bodyParamData);

    /**
     * 회원 차단 API
     * api/v2/profile/block
     *
     * @return SendBlockResponseData
     */
    @o_2("api/v2/profile/block")
    f_2<SendBlockResponseData> sendBlockV3(@a_2 c0_2 bodyParamData);

    /**
     * 회원 차단확인 API
     * api/v2/profile/check/block
     *
     * @return CheckBlockResponseData
     */
    @o_2("api/v2/profile/check/block")
    f_2<CheckBlockResponseData> checkBlock(@a_2 c0_2 bodyParamData);

    /**
     * 회원 신고 API
     * api/v2/profile/report
     * status가 아닌 call back code 처리
     *
     * @return RestApiData
     */
    @o_2("api/v2/profile/report")
    f_2<RestApiData> sendReport(@a_2 c0_2 bodyParamData);

    /**
     * 좋아요 전송 API
     * api/sendConcernV1
     *
     * @return RestApiResponseData
     */
    @o_2("api/sendConcernV1")
    f_2<RestApiResponseData> sendLike(@a_2 c0_2 bodyParamData);

    /**
     * 본인 프로필 속성 체크
     *
     * @return CheckProfileEntity
     */
    @o_2("api/v2/mypage/check/profile")
    Object checkMyProfile(Continuation<? super CheckProfileEntity> continuation);

    /**
     * 본인 회원상태 체크
     *
     * @return RestApiData
     */
    @o_2("api/v2/member/isMemStatus")
    Object checkMemberStatus(@a_2 c0_2 bodyParamData, Continuation<? super RestApiData> continuation);

    /**
     * 상대 회원상태 체크
     *
     * @return RestApiData
     */
    @o_2("api/v2/member/isMemStatus")
    f_2<RestApiData> getMemberStatus(@a_2 c0_2 bodyParamData);

    /**
     * 공유하기 체크
     *
     * @return RestApiData
     */
    @o_2("api/v2/profile/share/check")
    Object checkProfileShare(@a_2 c0_2 bodyParamData, Continuation<? super RestApiData> continuation);

    /**
     * Versioned check route; the model is LikeCheckFreeEntity, not the generic response.
     */
    @o_2("api/v2/like/check/freeV2")
    Object checkSendLikeFree(@a_2 c0_2 bodyParamData, Continuation<? super LikeCheckFreeEntity> continuation);

    /**
     * Same route as HomeService and MapService sendUpDown.
     */
    @o_2("api/v2/upDown/insV2")
    Object sendUpDown(@a_2 c0_2 bodyParamData, Continuation<? super UpDownEntity> continuation);

    /**
     * Same route as HomeService and MapService restoreDown.
     */
    @o_2("api/v2/upDown/restore/downV2")
    Object restoreDown(@a_2 c0_2 bodyParamData, Continuation<? super RestoreDownEntity> continuation);

    /**
     * This route is also declared by getTranslateAboutMe with a different return model; the same
     * response is parsed into whichever type the caller picks.
     */
    @o_2("api/v2/profile/trans/contentV2")
    f_2<TranslateContentEntity> getTranslateContent(@a_2 c0_2 bodyParamData);

    /**
     * Suspending twin of getTranslateContent on the same route.
     */
    @o_2("api/v2/profile/trans/contentV2")
    Object getTranslateAboutMe(@a_2 c0_2 bodyParamData, Continuation<? super TranslateAboutMeEntity> continuation);

    /**
     * Same route as HomeService.getMainInfo but a different entity type and a suspending form.
     */
    @o_2("api/v2/main/info")
    Object getMainProfileInfo(@a_2 c0_2 bodyParamData, Continuation<? super MainProfileInfoEntity> continuation);
}
