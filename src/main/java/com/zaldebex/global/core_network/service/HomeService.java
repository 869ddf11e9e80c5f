/*
 * Declares the Retrofit endpoints behind the home screen: swipe card lists and their up/down
 * answers, main list pages and profile info, notice and like badges, country codes, boost use,
 * app-version and profile checks, and admin calls. Each method is a POST to a path relative to the
 * Retrofit base URL, and each body is a prebuilt okhttp3 RequestBody sent as given. Every method
 * except restoreDown returns a Kotlin Flow of the decoded response, which needs a Flow call
 * adapter on the Retrofit instance.
 */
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

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

public interface HomeService {
    @POST("api/getSwipeMemListV3")
    Flow<SwipeListResponseData> getSwipeMemList(@Body RequestBody bodyParamData);

    @POST("api/insSwipeMemUpDown")
    Flow<SwipeMatchResponseData> sendCardUpDown(@Body RequestBody bodyParamData);

    @POST("api/insSwipeMemEmpty")
    Flow<RestApiResponseData> sendCardEmpty();

    @POST("api/warnConfirm")
    Flow<RestApiResponseData> sendUserWarnConfirm(@Body RequestBody bodyParamData);

    @POST("api/getMainListV5")
    Flow<MainListResponseData> getMainList(@Body RequestBody bodyParamData);

    /**
     * getMainListV2 and getMainListV2NoneProfile both decode into MainListEntity, so one handler
     * can read either result.
     */
    @POST("api/v2/main/list")
    Flow<MainListEntity> getMainListV2(@Body RequestBody bodyParamData);

    @POST("api/v2/main/info")
    Flow<MainProfileEntity> getMainInfo(@Body RequestBody bodyParamData);

    @POST("api/v2/main/list/non-profile")
    Flow<MainListEntity> getMainListV2NoneProfile(@Body RequestBody bodyParamData);

    /**
     * The same path is declared in MapService and ProfileService as a suspend call; here it is a
     * Flow.
     */
    @POST("api/v2/upDown/insV2")
    Flow<UpDownEntity> sendUpDown(@Body RequestBody bodyParamData);

    /**
     * Kotlin suspend function seen from Java: the Continuation's type parameter sets the decoded
     * type, RestoreDownEntity, and the result arrives when the coroutine resumes.
     */
    @POST("api/v2/upDown/restore/downV2")
    Object restoreDown(@Body RequestBody bodyParamData, Continuation<? super RestoreDownEntity> continuation);

    @POST("api/countryCodeList")
    Flow<CountryListResponseData> getCountryList();

    @POST("api/getNewNoticeV1")
    Flow<NewNoticeResponseData> getNewNotice(@Body RequestBody bodyParamData);

    @POST("api/v2/msg/badge/sel")
    Flow<NewNoticeResponseDataV2> getNewNoticeV2();

    @POST("api/v2/like/badge/sel")
    Flow<LikeBdgEntity> getLikeNotice();

    @POST("api/adminGetChrgrMateList")
    Flow<AdminListResponseData> getAdminList(@Body RequestBody bodyParamData);

    @POST("api/adminDelIntroduction")
    Flow<RestApiResponseData> deleteIntroduction(@Body RequestBody bodyParamData);

    @POST("api/useBoost")
    Flow<BoostResponseData> useBoost(@Body RequestBody bodyParamData);

    @POST("api/recommendAppVersion")
    Flow<RecommendAppVersionResponseData> getRecommendAppVersion();

    @POST("api/getProfileCheck")
    Flow<ProfileCheckResponseData> getProfileCheck();

    /**
     * Same path as checkMyProfile in MapService and ProfileService, which are suspend calls rather
     * than a Flow.
     */
    @POST("api/v2/mypage/check/profile")
    Flow<CheckProfileEntity> checkMyProfile();

    @POST("api/insMemAdvCaution")
    Flow<AdminCheckData> checkUserAdmin(@Body RequestBody bodyParamData);
}
