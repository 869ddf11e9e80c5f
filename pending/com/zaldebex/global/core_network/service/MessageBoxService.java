package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.message_box.MessageBoxEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

/**
 * Both calls suspend and take the request body as given.
 */
public interface MessageBoxService {

    @o_2("api/v2/msg/box/list")
    Object getMessages(@a_2 c0_2 bodyParamData, Continuation<? super MessageBoxEntity> continuation);

    /**
     * Named unMatch but hits the box delete route; the method name does not change the route.
     */
    @o_2("api/v2/msg/box/del")
    Object unMatch(@a_2 c0_2 bodyParamData, Continuation<? super RestApiResponseData> continuation);

}
