/*
 * Animates the pager to one fixed page; must run inside a coroutine.
 */
package com.zaldebex.global.feature_edit_profile

class AnimatePageScrollAction(
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val page: Int
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
