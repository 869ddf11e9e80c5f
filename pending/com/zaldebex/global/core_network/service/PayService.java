package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.ItemListResponseData;
import com.zaldebex.global.common_model.billing.PayEndResponseData;
import com.zaldebex.global.common_model.billing.PayTryResponseData;
import com.zaldebex.global.core.entities.pay.CheckPayTryEntity;

import ih.c0_2;

import pi.a_2;
import pi.o_2;

import xg.f_2;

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
    @o_2("api/setTryStat")
    f_2<CheckPayTryEntity> checkPayTry();

    /**
     * 인앱 상품 목록 조회
     * itemList
     *
     * @return ItemListResponseData
     */
    @o_2("api/itemList")
    f_2<ItemListResponseData> getItemList();

    /**
     * 구글 인앱 결제 확인 요청
     * api/inAppPayTry
     *
     * @return PayTryResponseData
     */
    @o_2("api/inAppPayTry")
    f_2<PayTryResponseData> payTry(@a_2 c0_2 bodyParamData);

    /**
     * 구글 인앱 결제 완료 처리
     * api/payPurchase
     *
     * @return PayEndResponseData
     */
    @o_2("api/payPurchase")
    f_2<PayEndResponseData> payEnd(@a_2 c0_2 bodyParamData);
}
