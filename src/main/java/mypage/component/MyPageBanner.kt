/*
 * Shows two banners in a horizontal pager that appears endless: a very large page count is mapped
 * back to the two banners by page parity, and the indicator uses the same parity. A coroutine tied
 * to the composition advances the pager one page every four seconds. The pager's drag state stops
 * and restarts that loop, so auto-scroll does not compete with the user's swipe.
 */
package mypage.component

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import pager.indicator.PagerLongIndicator

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyPageBanner(
    premiumInfoData: ItemInfoResultModel,
    onClickSubscribe: () -> Unit,
    onClickPurchase: () -> Unit,
    onClickHistory: () -> Unit,
) {
    // 커스텀 페이저 배너
    val infinity = if (Build.VERSION.SDK_INT >= 34) Int.MAX_VALUE / 2 else 2147483646
    // Starting at page 0 means the first banner can only be swiped forward, and the huge count
    // keeps the end out of practical reach.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { infinity })
    val isDragged = pagerState.interactionSource.collectIsDraggedAsState()

    // autoScroll, paused while the user drags the pager
    LaunchedEffect(isDragged) {
        val periodMillis = 4000L

        // isDragged is the same State object on every recomposition, so the effect starts once.
        // snapshotFlow emits on each drag change, and collectLatest cancels the running loop as
        // soon as a new value arrives.
        snapshotFlow { isDragged.value }
            .collectLatest { dragged ->
                if (dragged) return@collectLatest
                // After a drag ends, the first automatic advance waits a full period rather than
                // moving at once.
                delay(periodMillis)
                while (true) {
                    // The loop runs until the next drag cancels it. For example, from page 5 it
                    // animates to page 6, which shows banner 0 again.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % 2147483646)
                    delay(periodMillis)
                }
            }
    }

    // 페이저 배너
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 12.dp),
            pageSpacing = 15.dp,
        ) { page ->
            when (page % 2) {
                // Even pages show the premium banner and odd pages show the other one, so page 7
                // shows the odd banner.
                0 -> MyPagePremiumBanner(
                    premiumInfoData = premiumInfoData,
                    onClickSubscribe = { onClickSubscribe() },
                )
                
                else -> showAmberBanner(
                    premiumInfoData = premiumInfoData,
                    onClickPurchase = { onClickPurchase() },
                    onClickHistory = { onClickHistory() }
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        
        // For example, current page 7 selects index 1.
        PagerLongIndicator(
            selectedIndex = pagerState.currentPage % 2, // 현재 페이지
            count = 2, // 페이지 개수
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp)
        )
    }
}
