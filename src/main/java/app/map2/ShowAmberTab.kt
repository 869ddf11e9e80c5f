/*
 * Callback that first syncs subscription state on the navigation view model, then requests a
 * purchase for the Amber page type.
 */
package app.map2

import analytics.stay.PageType as SubscribeType

class ShowAmberTab(private val fragment : MapFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.navigationViewModel
        vm.syncSubscription()
        vm.requestPurchase(SubscribeType.Amber)

    }
}
