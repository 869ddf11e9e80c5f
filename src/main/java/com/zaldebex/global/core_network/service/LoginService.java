/*
 * Declares two suspend POST calls for login: one checks authentication state and one links a
 * social account, each sending a request body the caller builds.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.login.AuthCheckEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("api/v3/login/isLogin")
    Object authCheck(@Body RequestBody bodyParamData, Continuation<? super AuthCheckEntity> continuation);

    @POST("api/v3/social/link")
    Object socialLink(@Body RequestBody bodyParamData, Continuation<? super RestApiResponseData> continuation);

}
