/*
 * Effect that animates the pager to the Chat page only when the room state holds at least one
 * chat.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.zaldebex.global.common_model.message.room.Chat
import kotlinx.coroutines.CoroutineScope

internal class ScrollToChatEffect(
    private val pagerState: PagerState,
    private val state: State<*>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (roomUiState(state).chatCount > 0) {
            // Suspends until the scroll animation ends; with chatCount 0 no scroll starts at all.
            pagerState.animateScrollToPage(Chat.index)
        }
    }
}
