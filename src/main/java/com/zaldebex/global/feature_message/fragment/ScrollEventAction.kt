/*
 * Applies the scroll that belongs to a list update once the adapter has taken the new list.
 * Nothing happens if the fragment is not ready to scroll.
 */
package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.common_model.message.MsgItemData

/**
 * [ScrollEventHandler]의 목록 반영 완료 콜백.
 *
 * 이벤트 이름에 따라 스크롤 위치를 적용한다.
 */
internal class ScrollEventAction(
    private val fragment: MessageFragment,
    private val event: Pair<List<MsgItemData>, String>
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isReadyForScroll()) return
        // An unknown event name leaves the position unchanged. maintainScroll goes back to the
        // position the fragment has saved.
        when (event.second) {
            "scrollToBottom" -> MessageFragment.scrollToBottom(fragment)
            "scroll" -> MessageFragment.recyclerView(fragment).scrollToPosition(0)
            "maintainScroll" -> MessageFragment.recyclerView(fragment).scrollToPosition(MessageFragment.savedScrollPosition(fragment))
        }
        return
    }

}
