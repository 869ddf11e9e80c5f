package com.zaldebex.global.home.component

import androidx.compose.foundation.pager.PagerState

/**
 * 정착된 페이지가 주어진 페이지인지 판단하는 동작
 */
internal class IsPageSettledCheck(
    private val pagerState: PagerState,
    private val page: Int,
) : () -> Boolean {
    /**
     * settledPage changes only after scrolling stops, unlike currentPage mid-swipe.
     */
    override fun invoke() = pagerState.settledPage == page
}
