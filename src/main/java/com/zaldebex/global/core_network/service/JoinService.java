/*
 * Declares the sign-up calls: profile code lists, phone certification send and prove, email, phone
 * and nickname checks, account and profile registration, place autocomplete, place detail and
 * reverse geocoding, and a location-update check. Methods returning Flow need a Flow call adapter.
 * Methods returning Object with a Continuation are Kotlin suspend functions, and the
 * Continuation's type parameter names the decoded response.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.join.JoinCheckResponse;
import com.zaldebex.global.common_model.join.PhAuthCertifyResponse;
import com.zaldebex.global.common_model.join.PhAuthCountryResponseData;
import com.zaldebex.global.common_model.join.PhAuthVerityResponse;
import com.zaldebex.global.core.entities.common.RestApiEntity;
import com.zaldebex.global.core.entities.join.AutocompleteEntity;
import com.zaldebex.global.core.entities.join.JoinRegisterEntity;
import com.zaldebex.global.core.entities.join.LocationInfoEntity;
import com.zaldebex.global.core.entities.join.LocationUpdateAbleEntity;
import com.zaldebex.global.core.entities.join.ProfileCodeListEntity;
import com.zaldebex.global.core.entities.join.ProfileRegisterEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

public interface JoinService {
    @POST("api/v2/profile/codes")
    Object getProfileCodes(Continuation<? super ProfileCodeListEntity> continuation);

    @POST("api/v2/certify/send")
    Flow<PhAuthCertifyResponse> getAuthCode(@Body RequestBody bodyParamData);

    /**
     * This is the only GET here, so no body is sent. HomeService.getCountryList reaches the same
     * path with POST.
     */
    @GET("api/countryCodeList")
    Flow<PhAuthCountryResponseData> getPhAuthCountryList();

    @POST("api/v3/join/register")
    Flow<JoinRegisterEntity> joinRegister(@Body RequestBody bodyParamData);

    /**
     * Shares PhAuthCertifyResponse with getAuthCode, so the send result and the prove result
     * decode into one type.
     */
    @POST("api/v2/certify/prove")
    Flow<PhAuthCertifyResponse> getCodeProve(@Body RequestBody bodyParamData);

    @POST("api/v2/profile/registerV2")
    Flow<ProfileRegisterEntity> profileRegister(@Body RequestBody bodyParamData);

    @POST("api/v2/google/placeAutocomplete")
    Object getPlaceAutocomplete(@Body RequestBody bodyParamData, Continuation<? super AutocompleteEntity> continuation);

    @POST("api/v2/verity/email")
    Flow<JoinCheckResponse> getCheckEmail(@Body RequestBody bodyParamData);

    @POST("api/v2/verity/phone")
    Flow<PhAuthVerityResponse> getCheckPhoneNumber(@Body RequestBody bodyParamData);

    /**
     * getPlaceDetail and getLocationInfo both decode into LocationInfoEntity. One is built from a
     * place detail request and the other from reverse geocoding.
     */
    @POST("api/v2/google/placeDetail")
    Object getPlaceDetail(@Body RequestBody bodyParamData, Continuation<? super LocationInfoEntity> continuation);

    @POST("api/v2/google/reverseGeocoding")
    Object getLocationInfo(@Body RequestBody bodyParamData, Continuation<? super LocationInfoEntity> continuation);

    @POST("api/v2/mypage/check/locUpd")
    Object getLocationUpdateAble(Continuation<? super LocationUpdateAbleEntity> continuation);

    @POST("api/v2/verity/nickName")
    Flow<JoinCheckResponse> getCheckNickName(@Body RequestBody bodyParamData);

    // 인증 화면에서 인증번호 발송 통계 json
    @POST("api/v2/certify/trace")
    Flow<RestApiEntity> checkAuthScreenLogging(@Body RequestBody bodyParamData);
}
