/*
 * Retrofit interface for item, amber, boost and subscription endpoints; Retrofit builds the
 * implementation from these annotations. Methods with a body parameter send the RequestBody as the
 * request content, and the others send none.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.bm.AmberCheckEntity;
import com.zaldebex.global.core.entities.bm.AmberListEntity;
import com.zaldebex.global.core.entities.bm.ItemInfoEntity;
import com.zaldebex.global.core.entities.bm.SubscribeBenefitEntity;
import com.zaldebex.global.core.entities.bm.SubscribeCheckEntity;
import com.zaldebex.global.core.entities.bm.SubscribeListEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

/**
 * Every endpoint is declared with POST under the api/v2 path.
 */
public interface BmService {

    @POST("api/v2/item/info")
    Flow<ItemInfoEntity> getItemInfo(@Body RequestBody body);

    /**
     * No body parameter, so the POST goes out without request content.
     */
    @POST("api/v2/amber/list")
    Flow<AmberListEntity> getAmberList();

    @POST("api/v2/amber/check")
    Flow<AmberCheckEntity> amberCheck(@Body RequestBody body);

    /**
     * The only suspending call in this interface; it resolves through the Continuation to a
     * RestApiResponseData rather than returning a Flow.
     */
    @POST("api/v2/amber/give/free")
    Object getFreeAmber(Continuation<? super RestApiResponseData> continuation);

    /**
     * Returns ItemInfoEntity, the same type as getItemInfo, so both results can be handled alike.
     */
    @POST("api/v2/boost/use")
    Flow<ItemInfoEntity> useBoost();

    @POST("api/v2/subscribe/list")
    Flow<SubscribeListEntity> getSubscribeList();

    @POST("api/v2/subscribe/check")
    Flow<SubscribeCheckEntity> subscribeCheck();

    @POST("api/v2/subscribe/benefits")
    Flow<SubscribeBenefitEntity> getSubscribeBenefit(@Body RequestBody body);

}
