package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.login.AuthCheckEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

/**
 * Both calls suspend; results arrive through the Continuation.
 */
public interface LoginService {

    @o_2("api/v3/login/isLogin")
    Object authCheck(@a_2 c0_2 bodyParamData, Continuation<? super AuthCheckEntity> continuation);

    /**
     * Returns the generic response model, so only the common status fields are available.
     */
    @o_2("api/v3/social/link")
    Object socialLink(@a_2 c0_2 bodyParamData, Continuation<? super RestApiResponseData> continuation);

}
