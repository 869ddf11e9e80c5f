/*
 * Reads pagerState.currentPage on every call, so the returned tab state follows the page shown at
 * that moment rather than the page shown when the provider was built.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.foundation.pager.PagerState
import com.zaldebex.global.common_model.message.room.MessageRoomTabState

/**
 * 현재 Pager 페이지 번호를 [MessageRoomTabState]로 변환하는 프로바이더.
 */
internal class TabStateProvider(
    private val pagerState: PagerState
) : () -> MessageRoomTabState {

    override fun invoke(): MessageRoomTabState {
        return MessageRoomTabState.getState(pagerState.currentPage)
    }
}
