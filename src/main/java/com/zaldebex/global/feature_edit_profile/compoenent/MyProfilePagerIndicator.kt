/*
 * Embeds a themed dot-indicator view in Compose and keeps it in step with a pager. The factory
 * builds the view once with the initial page count, and update then reapplies pageCount and
 * selects the current page whenever the values it reads change.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import android.view.ContextThemeWrapper

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.zaldebex.global.R

import com.zaldebex.global.common_ui.ProfileDotIndicator

@Composable
fun MyProfilePagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState,
) {
    // Reads currentPage through derived state, so only page changes, not scroll offsets, reach
    // update.
    val currentPagerIndex = remember {
        derivedStateOf { pagerState.currentPage }
    }
    AndroidView(
        factory = { context ->
            ProfileDotIndicator(ContextThemeWrapper(context, R.style.IndicatorTheme)).apply {
                setVisibleDotCounts(10)
                setNoOfPages(pageCount)
            }
        },
        modifier = modifier,
        update = {
            it.setNoOfPages(pageCount)
            it.selectPage(currentPagerIndex.value)
        }
    )
}
