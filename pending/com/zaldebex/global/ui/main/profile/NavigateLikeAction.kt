package com.zaldebex.global.ui.main.profile

import stay.StayTarget

/**
 * like 표시를 끄고 스택을 비운 뒤 Like 화면으로 이동.
 */
class NavigateLikeAction(
    private val activity: ProfileV2Activity
) : () -> Unit {
    override fun invoke() {
        // The like indicator is hidden before leaving, so it is already off when Like is shown.
        activity.profileViewModel.setLikeVisible(false)
        // The stack is cleared first, so Like becomes the only destination.
        activity.navigationViewModel.clearStack()
        activity.navigationViewModel.navigateTo(StayTarget.Like)
    }

}
