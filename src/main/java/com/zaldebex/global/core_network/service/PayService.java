package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.ItemListResponseData;
import com.zaldebex.global.common_model.billing.PayEndResponseData;
import com.zaldebex.global.common_model.billing.PayTryResponseData;
import com.zaldebex.global.core.entities.pay.CheckPayTryEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

/**
 * Payment routes; payTry is expected to precede payEnd, as the comments describe.
 */
public interface PayService {
    /**
     * 결제 등록 화면 노출 API
     * setTryStat
     *
     * @return CheckPayTryEntity
     */
    @POST("api/setTryStat")
    Flow<CheckPayTryEntity> checkPayTry();

    /**
     * 인앱 상품 목록 조회
     * itemList
     *
     * @return ItemListResponseData
     */
    @POST("api/itemList")
    Flow<ItemListResponseData> getItemList();

    /**
     * 구글 인앱 결제 확인 요청
     * api/inAppPayTry
     *
     * @return PayTryResponseData
     */
    @POST("api/inAppPayTry")
    Flow<PayTryResponseData> payTry(@Body RequestBody bodyParamData);

    /**
     * 구글 인앱 결제 완료 처리
     * api/payPurchase
     *
     * @return PayEndResponseData
     */
    @POST("api/payPurchase")
    Flow<PayEndResponseData> payEnd(@Body RequestBody bodyParamData);
}
