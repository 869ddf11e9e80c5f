/*
 * Reports whether the pager has finished settling on the given page index; scroll positions still
 * in progress do not count.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.foundation.pager.PagerState

class PageSettledCheck(
    private val pagerState: PagerState,
    private val page: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        val currentPage = pagerState.settledPage
        return currentPage == page
    }
}
