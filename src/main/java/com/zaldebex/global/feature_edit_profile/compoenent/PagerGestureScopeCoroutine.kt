/*
 * Watches each touch gesture on a pager. When a horizontal drag would go past the first or last
 * page, it plays a short bounce through onScroll and consumes the change. dragState is cleared on
 * every new press, and a true value set elsewhere during the slop wait forces the same bounce.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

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

// 터치 이벤트 처리
class PagerGestureScopeCoroutine(val pagerState:PagerState, val dragState:MutableState<Boolean>, val direction:LayoutDirection?, val page:Int, val coroutineScope:CoroutineScope, val onScroll:suspend (Float) -> Unit) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // A single page has no neighbour, so no gesture handling is installed.
        if (pagerState.pageCount <= 1) return
        scope.awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            dragState.value = false
            awaitHorizontalTouchSlopOrCancellation(down.id) { change, direction_ ->
                val isLtrSign = direction === LayoutDirection.Ltr
                // For example, on page 0 in LTR, dragging right gives 5f > 0f == true, so
                // isBlocked is true. A null direction counts as right-to-left.
                val isBlocked = if (direction_ > 0f == isLtrSign) {
                    page == 0
                } else {
                    page == pagerState.pageCount - 1
                }
                // The bounce offset is 12f or -12f, following the drag side. It is sent, held for
                // 100 ms, then reset to 0f on the outer scope.
                val overSlopLimit = if (direction_ > 0f == isLtrSign) 12f else -12f
                if (isBlocked || dragState.value) {
                    coroutineScope.launch {
                        onScroll(overSlopLimit)
                        delay(100)
                        onScroll(0f)
                    }
                    change.consume()
                }
            }
        }
    }
}
