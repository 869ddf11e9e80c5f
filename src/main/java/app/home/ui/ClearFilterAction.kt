/*
 * Turns the notice off. If the scroll-down coach mark preference is still false, it also turns the
 * follow-up notice on.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

internal class ClearFilterAction(
    private val homeFragment: HomeFragmentV3,
    private val noticeState: MutableState<Boolean>,
    private val followUpNoticeState: MutableState<Boolean>
) {
    operator fun invoke() {
        setFlagEnabled(noticeState, false)
        // EnableFilterAction sets this preference to true.
        if (!homeFragment.preferenceUtil.isHasShownScrollDownCoachMark) {
            setFlagEnabled(followUpNoticeState, true)
        }
    }
}
