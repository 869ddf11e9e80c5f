package app.like.ui

import analytics.stay.PageType as SubscribeType

/**
 * 엠버 결제를 요청하는 액션
 */
class NavigateAmberAction
    constructor(
        private val fragment: LorriTroFragmentV2
    ) : () -> Unit {
        // Unlike NavigateLikeAction, this leaves the amber view model's visibility unchanged.
        override fun invoke() {
            val navigationViewModel = LorriTroFragmentV2.navigationViewModelOf(fragment)
            // 1. 결제 정보 동기화
            navigationViewModel.syncSubscription()
            // 2. 앰버 결제 요청
            navigationViewModel.requestPurchase(SubscribeType.Amber)
        }
    }
