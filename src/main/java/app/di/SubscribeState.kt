/*
 * Holds the subscription screen's status together with its billing items and benefits, which start
 * as Initial and empty lists.
 */
package app.di

import com.zaldebex.global.common_model.subscribe.BenefitResponseData
import com.zaldebex.global.common_model.billing.BillingItemData

data class SubscribeState(
    val status: SubscribeStatus = SubscribeStatus.Initial,
    val subscribeList: List<BillingItemData> = emptyList(),
    val benefitList: List<BenefitResponseData> = emptyList(),
)
