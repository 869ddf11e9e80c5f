/*
 * Returns true only while the pager's settled page equals the given page, so it stays unchanged
 * mid-scroll.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.pager.PagerState

private class SettledPageCheck(
    private val pagerState: PagerState,
    private val page: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        return pagerState.settledPage == page
    }
}
