/*
 * A predicate that is true once the pager has settled on the given page.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@ExperimentalFoundationApi
internal class IsPageSettled(
	private val pagerState: PagerState,
	private val page: Int
) : () -> Boolean {
	/**
	 * With page 2 and settledPage 1, this gives false.
	 */
	override operator fun invoke(): Boolean = pagerState.settledPage == page
}
