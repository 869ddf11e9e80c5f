package app.like.ui

import analytics.stay.PageType as SubscribeType

/**
 * 좋아요 결제를 요청하는 UI 액션
 */
class NavigateLikeAction
    constructor(
        private val fragment: LorriTroFragmentV2
    ) : () -> Unit {

        override fun invoke() {
            // Hides the amber view before the sync and the Like purchase request. The amber action
            // skips this step.
            val navigationViewModel = LorriTroFragmentV2.navigationViewModelOf(fragment)
            navigationViewModel.setAmberDialogShown(false)
            // 1. 결제 정보 동기화
            navigationViewModel.syncSubscription()
            // 2. 좋아요 결제 요청
            navigationViewModel.requestPurchase(SubscribeType.Like)
        }
    }
