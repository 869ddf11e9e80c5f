/*
 * A callable object: each call launches a new coroutine in the given scope that animates the pager
 * to the page Chat.index.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.foundation.pager.PagerState
import com.zaldebex.global.common_model.message.room.Chat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToChatAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(Chat.index) }
    }
}
