/*
 * Hosts a ProfileDotIndicator view inside Compose and keeps its selected dot in step with the
 * given PagerState. The view is built once in the factory, and the update block pushes the page
 * count and the current page on later recompositions.
 */
package com.zaldebex.global.feature_profile_compose.component

import android.view.ContextThemeWrapper
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import res.Styles
import com.zaldebex.global.common_ui.ProfileDotIndicator

@Composable
fun ProfilePagerIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    pagerState: PagerState
) {
    // Reading currentPage through derivedStateOf lets the update block re-run when the page index
    // changes.
    val currentPage by remember {
        derivedStateOf { pagerState.currentPage }
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            ProfileDotIndicator(ContextThemeWrapper(context, Styles.IndicatorTheme)).apply {
                // The visible dot count is set only when the view is created, so it stays at 10
                // for the life of the view.
                setVisibleDotCounts(10)
                // The count is also set again in update, because the factory runs once and a later
                // count would otherwise never reach the view.
                setNoOfPages(count)
            }
        },
        update = {
            it.setNoOfPages(count)
            it.selectPage(currentPage)
        }
    )
}
