package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.bm.AmberCheckEntity;
import com.zaldebex.global.core.entities.bm.AmberListEntity;
import com.zaldebex.global.core.entities.bm.ItemInfoEntity;
import com.zaldebex.global.core.entities.bm.SubscribeBenefitEntity;
import com.zaldebex.global.core.entities.bm.SubscribeCheckEntity;
import com.zaldebex.global.core.entities.bm.SubscribeListEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

import xg.f_2;

/**
 * Every endpoint is declared with o_2 under the api/v2 path.
 */
public interface BmService {

    @o_2("api/v2/item/info")
    f_2<ItemInfoEntity> getItemInfo(@a_2 c0_2 body);

    @o_2("api/v2/amber/list")
    f_2<AmberListEntity> getAmberList();

    @o_2("api/v2/amber/check")
    f_2<AmberCheckEntity> amberCheck(@a_2 c0_2 body);

    /**
     * Suspending, with no body, so the server must identify the member without request data.
     */
    @o_2("api/v2/amber/give/free")
    Object getFreeAmber(Continuation<? super RestApiResponseData> continuation);

    /**
     * Returns ItemInfoEntity, the same type as getItemInfo.
     */
    @o_2("api/v2/boost/use")
    f_2<ItemInfoEntity> useBoost();

    @o_2("api/v2/subscribe/list")
    f_2<SubscribeListEntity> getSubscribeList();

    @o_2("api/v2/subscribe/check")
    f_2<SubscribeCheckEntity> subscribeCheck();

    @o_2("api/v2/subscribe/benefits")
    f_2<SubscribeBenefitEntity> getSubscribeBenefit(@a_2 c0_2 body);

}
