package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.home.AdminCheckData;
import com.zaldebex.global.common_model.home.AdminListResponseData;
import com.zaldebex.global.common_model.home.BoostResponseData;
import com.zaldebex.global.common_model.home.CountryListResponseData;
import com.zaldebex.global.common_model.home.MainListResponseData;
import com.zaldebex.global.common_model.home.NewNoticeResponseData;
import com.zaldebex.global.common_model.home.NewNoticeResponseDataV2;
import com.zaldebex.global.common_model.home.ProfileCheckResponseData;
import com.zaldebex.global.common_model.home.RecommendAppVersionResponseData;
import com.zaldebex.global.common_model.home.SwipeListResponseData;
import com.zaldebex.global.common_model.home.SwipeMatchResponseData;
import com.zaldebex.global.core.entities.common.CheckProfileEntity;
import com.zaldebex.global.core.entities.home.MainListEntity;
import com.zaldebex.global.core.entities.home.MainProfileEntity;
import com.zaldebex.global.core.entities.navigation.LikeBdgEntity;
import com.zaldebex.global.core.entities.profile.RestoreDownEntity;
import com.zaldebex.global.core.entities.profile.UpDownEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

import xg.f_2;

/**
 * Endpoint paths below are relative strings, so each method's path must match the server route
 * exactly; renaming a method does not change the route.
 */
public interface HomeService {
    /**
     * Versioned path (V3): the response is parsed as SwipeListResponseData, so a server-side
     * version change needs a matching model change here.
     */
    @o_2("api/getSwipeMemListV3")
    f_2<SwipeListResponseData> getSwipeMemList(@a_2 c0_2 bodyParamData);

    @o_2("api/insSwipeMemUpDown")
    f_2<SwipeMatchResponseData> sendCardUpDown(@a_2 c0_2 bodyParamData);

    /**
     * Takes no body, unlike its neighbour sendCardUpDown; the call carries no card data.
     */
    @o_2("api/insSwipeMemEmpty")
    f_2<RestApiResponseData> sendCardEmpty();

    @o_2("api/warnConfirm")
    f_2<RestApiResponseData> sendUserWarnConfirm(@a_2 c0_2 bodyParamData);

    @o_2("api/getMainListV5")
    f_2<MainListResponseData> getMainList(@a_2 c0_2 bodyParamData);

    /**
     * V2 list returns an entity type rather than the older response-data model used by
     * getMainList, so the two calls are not interchangeable.
     */
    @o_2("api/v2/main/list")
    f_2<MainListEntity> getMainListV2(@a_2 c0_2 bodyParamData);

    @o_2("api/v2/main/info")
    f_2<MainProfileEntity> getMainInfo(@a_2 c0_2 bodyParamData);

    /**
     * Same entity type as getMainListV2 but a separate route, so callers choose the route, not the
     * parser.
     */
    @o_2("api/v2/main/list/non-profile")
    f_2<MainListEntity> getMainListV2NoneProfile(@a_2 c0_2 bodyParamData);

    /**
     * The same route is also declared in MapService and ProfileService; a path change must be made
     * in all three.
     */
    @o_2("api/v2/upDown/insV2")
    f_2<UpDownEntity> sendUpDown(@a_2 c0_2 bodyParamData);

    /**
     * Suspending form: the result is delivered through the Continuation, not returned as a call
     * object. The same route is shared with MapService and ProfileService.
     */
    @o_2("api/v2/upDown/restore/downV2")
    Object restoreDown(@a_2 c0_2 bodyParamData, Continuation<? super RestoreDownEntity> continuation);

    /**
     * JoinService reads the same route with a different annotation and response type; keep both in
     * step if the route changes.
     */
    @o_2("api/countryCodeList")
    f_2<CountryListResponseData> getCountryList();

    @o_2("api/getNewNoticeV1")
    f_2<NewNoticeResponseData> getNewNotice(@a_2 c0_2 bodyParamData);

    /**
     * Badge endpoint with no body; it supersedes getNewNotice's body-based request but returns a
     * different model.
     */
    @o_2("api/v2/msg/badge/sel")
    f_2<NewNoticeResponseDataV2> getNewNoticeV2();

    @o_2("api/v2/like/badge/sel")
    f_2<LikeBdgEntity> getLikeNotice();

    @o_2("api/adminGetChrgrMateList")
    f_2<AdminListResponseData> getAdminList(@a_2 c0_2 bodyParamData);

    @o_2("api/adminDelIntroduction")
    f_2<RestApiResponseData> deleteIntroduction(@a_2 c0_2 bodyParamData);

    @o_2("api/useBoost")
    f_2<BoostResponseData> useBoost(@a_2 c0_2 bodyParamData);

    @o_2("api/recommendAppVersion")
    f_2<RecommendAppVersionResponseData> getRecommendAppVersion();

    @o_2("api/getProfileCheck")
    f_2<ProfileCheckResponseData> getProfileCheck();

    /**
     * Same route as MapService and ProfileService checkMyProfile, which use the suspending form.
     */
    @o_2("api/v2/mypage/check/profile")
    f_2<CheckProfileEntity> checkMyProfile();

    @o_2("api/insMemAdvCaution")
    f_2<AdminCheckData> checkUserAdmin(@a_2 c0_2 bodyParamData);
}
