package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.common_model.message.MsgItemData

/**
 * 목록과 스크롤 이벤트를 받아 어댑터에 반영한다.
 * 반영이 끝나면 [ScrollEventAction]이 스크롤을 적용한다.
 */
internal class ScrollEventHandler(
    private val fragment: MessageFragment
) : (Pair<List<MsgItemData>, String>) -> Unit {
    override fun invoke(it: Pair<List<MsgItemData>, String>) {
        try {
            // The scroll action is passed as the completion callback so scrolling happens only
            // after the new list is applied.
            MessageFragment.listAdapter(fragment).submit(it.first, ScrollEventAction(fragment, it))
        } catch (e: Exception) {
            // Failures are only logged, so a bad list update leaves the previous list on screen.
            e.printStackTrace()
        }
        return
    }
}
