/*
 * Connects a Compose PagerState to a view-based ProfileDotIndicator hosted through AndroidView.
 * The factory builds the themed indicator once, shows at most 10 dots, and sets the page count.
 * The update block runs on recomposition, applying pageCount again and selecting the current page.
 */
package com.zaldebex.global.home.component

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.res.StyleIds
import com.zaldebex.global.common_ui.ProfileDotIndicator

@Composable
fun HomeProfilePagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState
) {
    // 현재 페이지 인덱스
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }

    // The page count is set again in update because factory runs only once, so a later pageCount
    // change would otherwise never reach the indicator.
    AndroidView(
        factory = { context: Context ->
            // 테마 적용된 ProfileDotIndicator 생성
            val indicator = ProfileDotIndicator(ContextThemeWrapper(context, StyleIds.IndicatorTheme))
            indicator.setVisibleDotCounts(10)
            indicator.setNoOfPages(pageCount)
            indicator
        },
        modifier = modifier,
        update = { indicator ->
            indicator.setNoOfPages(pageCount)
            indicator.selectPage(currentPage)
        }
    )
}
