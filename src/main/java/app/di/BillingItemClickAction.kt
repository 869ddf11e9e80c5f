/*
 * Binds one billing item to a click callback as a no-argument handler.
 */
package app.di

import com.zaldebex.global.common_model.billing.BillingItemData

fun createBillingItemClickAction(
    onClick: (BillingItemData) -> Unit,
    data: BillingItemData
): () -> Unit {
    return {
        onClick(data)
    }
}
