/*
 * Immutable billing state: a status plus billing items, empty by default.
 */
package app.di

import com.zaldebex.global.common_model.billing.BillingItemData

data class AmberBillingState(
	val status: ChatMessageComponents = ChatMessageComponents.Absent,
	val amberList: List<BillingItemData> = listOf(),
)
