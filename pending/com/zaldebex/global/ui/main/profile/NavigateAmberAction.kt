/*
 * Empties the navigation view model's stack, then navigates to StayTarget.Amber, in that order on
 * every invoke.
 */
package com.zaldebex.global.ui.main.profile

import stay.StayTarget

/**
 * 스택을 비운 뒤 Amber 화면으로 이동.
 */
class NavigateAmberAction(
    private val activity: ProfileV2Activity
) : () -> Unit {
    override fun invoke() {
        activity.navigationViewModel.clearStack()
        activity.navigationViewModel.navigateTo(StayTarget.Amber)
    }

}
