/*
 * Watches each horizontal drag on one pager page and plays a short nudge animation when the drag
 * points past the first or last page or the drag flag is set. Each gesture clears the flag after
 * the first down. The slop callback then picks the edge test and the nudge sign from the layout
 * direction. Matching moves are consumed, and the back-and-forth animation runs in the caller's
 * scope.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun PointerInputScope.PagerGestureCoroutine(
    pagerState: PagerState,
    dragFlag: MutableState<Boolean>,
    layoutDirection: LayoutDirection,
    page: Int,
    scope: CoroutineScope,
    animate: suspend (Float) -> Unit
) {
    // 페이지가 1개 이하일 때는 핸들러 등록하지 않음
    if (pagerState.pageCount <= 1) return

    awaitEachGesture {
        // Accepts a down even if a child already consumed it, so touches on page content still
        // start tracking.
        val down = awaitFirstDown(requireUnconsumed = false)
        setFlagSet(dragFlag, false)

        // overSlop's sign gives the swipe direction; for example, in LTR on page 0, overSlop 5f
        // counts as an edge swipe with nudge 12f.
        awaitHorizontalTouchSlopOrCancellation(down.id) { change, overSlop ->
            val (atEdge, nudge) = if (layoutDirection == LayoutDirection.Ltr) {
                // LTR: 오른쪽 스와이프(overSlop > 0) = 이전 방향
                val atEdge = if (overSlop > 0f) page == 0                  // 첫 페이지에서 이전 시도
                else page == pagerState.pageCount - 1    // 마지막 페이지에서 다음 시도
                val nudge = if (overSlop > 0f) 12f else -12f
                atEdge to nudge
            } else {
                // RTL: 왼쪽 스와이프(overSlop < 0) = 이전 방향 (물리 스와이프 방향 기준)
                val atEdge = if (overSlop > 0f) page == pagerState.pageCount - 1
                else page == 0
                val nudge = if (overSlop > 0f) -12f else 12f
                atEdge to nudge
            }

            if (atEdge || isFlagSet(dragFlag)) {
                // Launched separately so the animation does not block gesture tracking, while the
                // consumed change signals other pointer handlers.
                scope.launch {
                    animate.invoke(nudge)
                    // The nudge offset holds for 100 ms before animate returns to 0f.
                    delay(100)
                    animate.invoke(0f)
                }
                change.consume()
            }
        }
    }
}
