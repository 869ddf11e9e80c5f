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

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

import xg.f_2;

/**
 * Sign-up calls; methods taking a Continuation are suspending, the rest return a call object.
 */
public interface JoinService {
    @o_2("api/v2/profile/codes")
    Object getProfileCodes(Continuation<? super ProfileCodeListEntity> continuation);

    @o_2("api/v2/certify/send")
    f_2<PhAuthCertifyResponse> getAuthCode(@a_2 c0_2 bodyParamData);

    /**
     * Uses a different annotation from the rest of this file, while HomeService reads the same
     * path with the other one; the two are not interchangeable.
     */
    @pi.f_2("api/countryCodeList")
    f_2<PhAuthCountryResponseData> getPhAuthCountryList();

    @o_2("api/v3/join/register")
    f_2<JoinRegisterEntity> joinRegister(@a_2 c0_2 bodyParamData);

    @o_2("api/v2/certify/prove")
    f_2<PhAuthCertifyResponse> getCodeProve(@a_2 c0_2 bodyParamData);

    @o_2("api/v2/profile/registerV2")
    f_2<ProfileRegisterEntity> profileRegister(@a_2 c0_2 bodyParamData);

    /**
     * Place lookups go through the app's own server path, not straight to the maps service.
     */
    @o_2("api/v2/google/placeAutocomplete")
    Object getPlaceAutocomplete(@a_2 c0_2 bodyParamData, Continuation<? super AutocompleteEntity> continuation);

    @o_2("api/v2/verity/email")
    f_2<JoinCheckResponse> getCheckEmail(@a_2 c0_2 bodyParamData);

    @o_2("api/v2/verity/phone")
    f_2<PhAuthVerityResponse> getCheckPhoneNumber(@a_2 c0_2 bodyParamData);

    /**
     * getPlaceDetail and getLocationInfo both yield LocationInfoEntity, so one parser serves both
     * routes.
     */
    @o_2("api/v2/google/placeDetail")
    Object getPlaceDetail(@a_2 c0_2 bodyParamData, Continuation<? super LocationInfoEntity> continuation);

    @o_2("api/v2/google/reverseGeocoding")
    Object getLocationInfo(@a_2 c0_2 bodyParamData, Continuation<? super LocationInfoEntity> continuation);

    @o_2("api/v2/mypage/check/locUpd")
    Object getLocationUpdateAble(Continuation<? super LocationUpdateAbleEntity> continuation);

    /**
     * Shares JoinCheckResponse with getCheckEmail; callers tell the checks apart only by which
     * method they called.
     */
    @o_2("api/v2/verity/nickName")
    f_2<JoinCheckResponse> getCheckNickName(@a_2 c0_2 bodyParamData);

    // 인증 화면에서 인증번호 발송 통계 json
    @o_2("api/v2/certify/trace")
    f_2<RestApiEntity> checkAuthScreenLogging(@a_2 c0_2 bodyParamData);
}
