/*
 * Declares two suspend message box calls: one fetches the box list as MessageBoxEntity, and one
 * removes a conversation through the delete path, answering with the common RestApiResponseData.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.message_box.MessageBoxEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageBoxService {

    @POST("api/v2/msg/box/list")
    Object getMessages(@Body RequestBody bodyParamData, Continuation<? super MessageBoxEntity> continuation);

    @POST("api/v2/msg/box/del")
    Object unMatch(@Body RequestBody bodyParamData, Continuation<? super RestApiResponseData> continuation);

}
