/*
 * No-argument callback that applies the RIGHT_OUT transition to the held activity through
 * overrideTransition on each call.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.common_util.extension.overrideTransition

/** 우측으로 슬라이드 아웃 전환. */
internal class SlideOutAction(private val activity: ProfileV2Activity) : () -> Unit {
    override fun invoke() {
        overrideTransition(activity, "RIGHT_OUT")
    }
}
